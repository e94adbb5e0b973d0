/*
 * Drives the screen for building or editing one day in a city, with three side-scrolling place
 * carousels for morning, afternoon and evening, a search panel, blurred overlays, in-app purchase
 * buttons and sharing. State that must survive recreation lives in the injected presenter, and the
 * activity reads it back through getters and saves it into the instance state bundle. The
 * presenter calls back through the PresenterUI methods to redraw. Background results arrive as bus
 * events, which are passed on only when their tag matches TAG. Each carousel is found through its
 * string tag "Morning", "Afternoon" or "Evening". Each stores its selection in the presenter as an
 * index modulo its place count, while scrolling works in raw adapter positions, so helpers keep
 * converting between the two.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.app.vending.IabHelper;
import com.taltator.android.mmd.app.vending.IabResult;
import com.taltator.android.mmd.app.vending.Inventory;
import com.taltator.android.mmd.app.vending.Purchase;
import com.taltator.android.mmd.data.cache.IAPCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.data.model.IAP;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.presentation.adapter.PlaceAdapter;
import com.taltator.android.mmd.presentation.adapter.SearchAdapter;
import com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer;
import com.taltator.android.mmd.presentation.animation.ViewScreenLocation;
import com.taltator.android.mmd.presentation.events.BlurredBitmapEvent;
import com.taltator.android.mmd.presentation.events.CitiesByIdListEvent;
import com.taltator.android.mmd.presentation.events.CityPlacesEvent;
import com.taltator.android.mmd.presentation.events.DaySavedEvent;
import com.taltator.android.mmd.presentation.events.IAPEvent;
import com.taltator.android.mmd.presentation.events.SearchPlacesEvent;
import com.taltator.android.mmd.presentation.events.TransitsEvent;
import com.taltator.android.mmd.presentation.presenter.DayEditPresenter;
import com.taltator.android.mmd.presentation.view.custom.SnapHListView;
import com.taltator.android.mmd.util.BitmapUtil;
import com.taltator.android.mmd.util.LayoutUtil;
import com.taltator.android.mmd.util.SvgUtil;
import com.taltator.android.mmd.util.Util;
import com.squareup.seismic.ShakeDetector;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

/**
 * Also acts as snap callback for the three carousels and as listener for device shakes.
 */
public class DayEditActivity
        extends SharingActivity
        implements DayEditPresenter.PresenterUI, SnapHListView.SnapItemCallback, ShakeDetector.Listener
{
    /**
     * Passed to presenter.start and compared against every incoming event's tag, so events
     * carrying a different tag are ignored here.
     */
    static final String TAG = DayEditActivity.class.getSimpleName();
    /**
     * Keys for the launch intent and for the saved instance state; the same EXTRA_DAY and
     * EXTRA_HAS_ALREADY_CREATED_A_DAY keys serve both bundles.
     */
    private static final String EXTRA_IS_LOADING = "extra:is_loading";
    private static final String EXTRA_CITY = "extra:city";
    private static final String EXTRA_DAY = "extra:day";
    private static final String EXTRA_IAP = "extra:iaps";
    private static final String EXTRA_HAS_ALREADY_CREATED_A_DAY = "extra:has_already_created_a_day";
    /**
     * Keys for the per-time-of-day selected index and place lists written in onSaveInstanceState
     * and read back in onCreate.
     */
    private static final String SELECTED_MORNING_POSITION = "selected_morning";
    private static final String SELECTED_AFTERNOON_POSITION = "selected_afternoon";
    private static final String SELECTED_EVENING_POSITION = "selected_evening";
    private static final String PLACES_MORNING = "places_morning";
    private static final String PLACES_AFTERNOON = "places_afternoon";
    private static final String PLACES_EVENING = "places_evening";

    @Inject
    DayEditPresenter presenter;

    @Inject
    TransitionBitmapContainer transitionContainer;

    @Inject
    IabHelper iabHelper;

    View snapshotView;
    SnapHListView morningList;
    SnapHListView afternoonList;
    SnapHListView eveningList;
    TextView morningLabel;
    TextView afternoonLabel;
    TextView eveningLabel;
    View frontPhotoView;
    View frontPhotoBackView;
    RelativeLayout contentLayout;

    FrameLayout searchLayout;
    EditText searchEditText;
    ImageButton leftButton;
    ImageButton rightButton;
    ListView searchResultsList;
    View morningOverlay;
    View afternoonOverlay;
    View eveningOverlay;
    View contentView;
    View pageOverlay;
    View overlayContentView;
    View overlayBackView;
    TextView cityNameView;
    ImageView cityIconView;
    TextView citySubtitleView;
    Button purchaseButton;
    Button bundleButton;
    TextView messageView;
    View loadingView;
    View shareFooterView;
    ImageView headerIconView;
    View shareView;

    private SearchAdapter searchAdapter;
    private PlaceAdapter morningAdapter;
    private PlaceAdapter afternoonAdapter;
    private PlaceAdapter eveningAdapter;
    /**
     * True when the intent carried no Day and a fresh one was built in readIntentExtras; only
     * reported to analytics.
     */
    private boolean newDay = false;
    /**
     * Guards hearShake so the random shuffle runs at most once per activity instance.
     */
    boolean introPlayed = false;
    private Random random = new Random();
    /**
     * Built with this activity as listener; it only senses shakes between start in onResume and
     * stop in onPause.
     */
    private ShakeDetector shakeDetector = new ShakeDetector(this);

    /**
     * Launches the screen to create a new day; the boolean ends up in presenter.setPurchasePending
     * through readIntentExtras.
     */
    public static Intent createIntent(Context context, City city, boolean purchased)
    {
        Intent intent = new Intent(context, DayEditActivity.class);
        intent.putExtra(EXTRA_CITY, city);
        intent.putExtra(EXTRA_HAS_ALREADY_CREATED_A_DAY, purchased);
        return intent;
    }

    /**
     * Launches the screen on an existing day; no purchase flag is put, so readIntentExtras reads
     * false for it.
     */
    public static Intent createIntentForDay(Context context, City city, Day day)
    {
        Intent intent = new Intent(context, DayEditActivity.class);
        intent.putExtra(EXTRA_CITY, city);
        intent.putExtra(EXTRA_DAY, day);
        return intent;
    }

    /**
     * Must run after injection and before setupViews, since adapters are built from the city and
     * place lists it hands to the presenter.
     */
    private void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();

        // A City extra is required; without it the screen cannot pick places, so it fails fast.
        if (bundle == null || !bundle.containsKey(EXTRA_CITY))
        {
            throw new IllegalArgumentException("CityActivity has to be launched using a City as extra");
        }

        City city = null;
        Day day;

        day = bundle.getParcelable(EXTRA_DAY);
        city = bundle.getParcelable(EXTRA_CITY);
        presenter.setPurchasePending(bundle.getBoolean(EXTRA_HAS_ALREADY_CREATED_A_DAY));

        // No Day extra means a new day: it gets the current time in milliseconds as id, the city's
        // id and a fixed placeholder name.
        if (day == null)
        {
            newDay = true;
            day = new Day();
            day.setId(System.currentTimeMillis());
            day.setCityId(city.getId());
            day.setName("Invented Name");
        }

        presenter.setCity(city);
        presenter.setDay(day);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_day_edit);
        // Intent extras are applied first so that a saved bundle, when present, overrides the day
        // and purchase flag they set.
        readIntentExtras();

        if (savedInstanceState != null)
        {
            // Restores exactly the keys written in onSaveInstanceState; the place and IAP lists
            // are appended into the presenter's own lists, which the adapters later wrap.
            presenter.setDay((Day) savedInstanceState.getParcelable(EXTRA_DAY));
            presenter.setLoading(savedInstanceState.getBoolean(EXTRA_IS_LOADING));
            presenter.setPosition("Morning", savedInstanceState.getInt(SELECTED_MORNING_POSITION));
            presenter.setPosition("Afternoon", savedInstanceState.getInt(SELECTED_AFTERNOON_POSITION));
            presenter.setPosition("Evening", savedInstanceState.getInt(SELECTED_EVENING_POSITION));
            presenter.getMorningPlaces().addAll(savedInstanceState.<Place>getParcelableArrayList(PLACES_MORNING));
            presenter.getAfternoonPlaces().addAll(savedInstanceState.<Place>getParcelableArrayList(PLACES_AFTERNOON));
            presenter.getEveningPlaces().addAll(savedInstanceState.<Place>getParcelableArrayList(PLACES_EVENING));
            presenter.getIaps().addAll(savedInstanceState.<IAP>getParcelableArrayList(EXTRA_IAP));
            presenter.setPurchasePending(savedInstanceState.getBoolean(EXTRA_HAS_ALREADY_CREATED_A_DAY));
        }

        // Views and adapters are set up before the presenter gets the view and starts, so its
        // first callbacks find them ready.
        setupViews();
        presenter.setView(this);
        presenter.start(TAG);

        analytics.trackEditDay(newDay, presenter.getCity().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Lists are copied into new ArrayLists because the bundle needs ArrayList instances of
        // Parcelable.
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_DAY, presenter.getDay());
        outState.putBoolean(EXTRA_IS_LOADING, presenter.isLoading());
        outState.putInt(SELECTED_MORNING_POSITION, presenter.getPosition("Morning"));
        outState.putInt(SELECTED_AFTERNOON_POSITION, presenter.getPosition("Afternoon"));
        outState.putInt(SELECTED_EVENING_POSITION, presenter.getPosition("Evening"));
        outState.putParcelableArrayList(PLACES_MORNING, new ArrayList<Parcelable>(presenter.getMorningPlaces()));
        outState.putParcelableArrayList(PLACES_AFTERNOON, new ArrayList<Parcelable>(presenter.getAfternoonPlaces()));
        outState.putParcelableArrayList(PLACES_EVENING, new ArrayList<Parcelable>(presenter.getEveningPlaces()));
        outState.putParcelableArrayList(EXTRA_IAP, new ArrayList<IAP>(presenter.getIaps()));
        outState.putBoolean(EXTRA_HAS_ALREADY_CREATED_A_DAY, presenter.isPurchasePending());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Shake sensing is tied to the visible lifetime and paired with stop in onPause, together
        // with the presenter's onStart and onStop.
        shakeDetector.start((SensorManager) getSystemService(SENSOR_SERVICE));
        presenter.onStart();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        shakeDetector.stop();
        presenter.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the billing helper and nulls the field; showIap and onActivityResult both test
        // for null, so later calls skip billing instead of using a released helper.
        if (iabHelper != null)
        {
            iabHelper.dispose();
        }
        iabHelper = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The superclass result is kept and returned after the day_edit menu is added on top.
        boolean result = super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.day_edit, menu);
        MenuItem doneItem;
        MenuItem mapItem;
        // Map and done icons are drawn from SVG at the menu icon dimension; missing items are
        // skipped.
        mapItem = menu.findItem(R.id.menu_map);
        if (mapItem != null)
        {
            mapItem.setIcon(SvgUtil.getDrawable(R.raw.ic_map, getResources().getDimensionPixelOffset(R.dimen.menu_icon_size),
                    getResources().getDimensionPixelOffset(R.dimen.menu_icon_size), 0));
        }
        doneItem = menu.findItem(R.id.menu_done);
        if (doneItem != null)
        {
            doneItem.setIcon(SvgUtil.getDrawable(R.raw.ic_done, getResources().getDimensionPixelOffset(R.dimen.menu_icon_size),
                    getResources().getDimensionPixelOffset(R.dimen.menu_icon_size), 0));
        }
        return result;
    }
    

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handled items return true; anything else is passed to the superclass and its answer
        // returned.
        boolean result = true;

        switch (item.getItemId())
        {
            // The up arrow behaves like the back key, so it first closes search or the page
            // overlay.
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menu_done:
                saveDay();
                analytics.trackDoneClicked(presenter.getCity().getName());
                break;

            case R.id.menu_map:
                presenter.openMap();
                analytics.trackMapOpened(presenter.getCity().getName());
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
    
    /**
     * Saving runs through the presenter; a DaySavedEvent with this TAG later confirms it and sets
     * RESULT_OK.
     */
    void saveDay()
    {
        presenter.saveDay();
        analytics.trackDaySaved(presenter.getCity().getName());
        analytics.trackDay(presenter.getDay());
    }

    /**
     * Event handlers run on the main thread and forward only events tagged with TAG to the
     * presenter.
     */
    public void onEventMainThread(CityPlacesEvent event)
    {
        if (TextUtils.equals(event.getTag(), TAG))
        {
            presenter.onPlacesLoaded(event.getMorningPlaces(), event.getAfternoonPlaces(), event.getEveningPlaces());
        }
    }

    public void onEventMainThread(DaySavedEvent event)
    {
        if (TextUtils.equals(event.getTag(), TAG))
        {
            presenter.showConfirmation();
            // RESULT_OK is set only after the save is confirmed, so the caller learns a day was
            // stored.
            setResult(RESULT_OK);
        }
    }

    public void onEventMainThread(TransitsEvent event)
    {
        if (TextUtils.equals(event.getTag(), TAG))
        {
            presenter.applyTransits(event.getFirstTransit() , event.getSecondTransit());
        }
    }

    public void onEventMainThread(BlurredBitmapEvent event)
    {
        if (TextUtils.equals(event.getTag(), TAG))
        {
             presenter.showBlurredBitmap(event.getIndex(), event.getBitmap());
        }
    }

    public void onEventMainThread(SearchPlacesEvent event)
    {
        if (TextUtils.equals(event.getTag(), TAG))
        {
             presenter.onSearchResultsLoaded(event.getPlaces());
        }
    }

    public void onEventMainThread(IAPEvent event)
    {
        if (TextUtils.equals(event.getTag(), TAG))
        {
            presenter.onIapsLoaded(event.getIaps());
        }
    }

    public void onEventMainThread(CitiesByIdListEvent event)
    {
        if (TextUtils.equals(event.getTag(), TAG))
        {
            presenter.showCityNames(event.getCities());
        }
    }

    /**
     * Builds the three carousel adapters and the search adapter over the presenter's lists, so
     * later edits to those lists show after notifyDataSetChanged.
     */
    private void setupViews()
    {
        setStyledTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(SvgUtil.getDrawable(R.raw.ic_angle_back, LayoutUtil.dpToPx(appContext, 16), LayoutUtil.dpToPx(appContext, 16), 0));

        morningAdapter = new PlaceAdapter(this, presenter.getMorningPlaces(), presenter.getCity(), getObjectGraph(), true);
        afternoonAdapter = new PlaceAdapter(this, presenter.getAfternoonPlaces(), presenter.getCity(), getObjectGraph());
        eveningAdapter = new PlaceAdapter(this, presenter.getEveningPlaces(), presenter.getCity(), getObjectGraph());
        searchAdapter = new SearchAdapter(this, presenter.getSearchResults(), getObjectGraph());

        morningList.setAdapter(morningAdapter);
        afternoonList.setAdapter(afternoonAdapter);
        eveningList.setAdapter(eveningAdapter);
        searchResultsList.setAdapter(searchAdapter);
        searchResultsList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                presenter.showPlace(searchAdapter.getItem(position));
            }
        });

        // These tags are the keys that getListForTimeOfDay, getAdapterForTimeOfDay, the click
        // listener and onItemSnapped use to tell the carousels apart.
        morningList.setTag("Morning");
        afternoonList.setTag("Afternoon");
        eveningList.setTag("Evening");

        morningList.setCallback(this);
        afternoonList.setCallback(this);
        eveningList.setCallback(this);

        // One listener shared by all three carousels; it reads the list's tag to find the matching
        // adapter and list.
        AdapterView.OnItemClickListener snappingItemClickListener = new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                String tag = (String) adapterView.getTag();
                PlaceAdapter adapter = getAdapterForTimeOfDay(tag);
                HListView listView = getListForTimeOfDay(tag);

                // The place is looked up from the raw adapter position before deciding what the
                // tap means.
                Place place = adapter.getPlace(position);
                // A fully visible item opens its detail screen with request code 3, passing a
                // captured bitmap and its on-screen location for the transition; onActivityResult
                // handles the reply.
                if (view.getX() >= 0 && view.getX() + view.getWidth() <= listView.getWidth())
                {
                    transitionContainer.setBitmap(BitmapUtil.captureView(view));
                    transitionContainer.setIndex(place.getId());
                    Intent intent = PlaceActivity.createIntent(DayEditActivity.this, presenter.getCity(), tag,
                            adapter.getPosition(place), new ViewScreenLocation(view));
                    // Request code 3 is matched in onActivityResult to apply the place chosen on
                    // the detail screen.
                    startActivityForResult(intent, 3);
                }
                else if (view.getX() < 0)
                {
                    // A tap on an item cut off on the left scrolls it into view. The target is the
                    // start of the current block of place count items plus position: with 5 places
                    // and first visible 12, the block starts at 10.
                    int currentPosition = listView.getFirstVisiblePosition();
                    currentPosition = currentPosition - (currentPosition % adapter.getPlaceCount()) + position;
                    listView.smoothScrollToPositionFromLeft(currentPosition,
                            (int) view.getX(),
                            250);

                }
                else if (view.getX() + view.getWidth() > listView.getWidth())
                {
                    // Same block arithmetic for an item cut off on the right; the offset is how
                    // far its right edge passes the list's width.
                    int currentPosition = listView.getFirstVisiblePosition();
                    currentPosition = currentPosition - (currentPosition % adapter.getPlaceCount()) + position;
                    listView.smoothScrollToPositionFromLeft(currentPosition,
                            (int) (view.getX() + view.getWidth() - listView.getWidth()),
                            250);
                }
            }
        };

        morningList.setOnItemClickListener(snappingItemClickListener);
        afternoonList.setOnItemClickListener(snappingItemClickListener);
        eveningList.setOnItemClickListener(snappingItemClickListener);


        ((GradientDrawable) morningLabel.getBackground()).setColor(getResources().getColor(R.color.morning_background_color));
        ((GradientDrawable) afternoonLabel.getBackground()).setColor(getResources().getColor(R.color.afternoon_background_color));
        ((GradientDrawable) eveningLabel.getBackground()).setColor(getResources().getColor(R.color.evening_background_color));

        headerIconView.setImageDrawable(SvgUtil.getDrawable(R.raw.ic_search, LayoutUtil.dpToPx(appContext, 20), LayoutUtil.dpToPx(appContext, 20), 0));
        leftButton.setImageDrawable(SvgUtil.getDrawable(R.raw.ic_angle_back, LayoutUtil.dpToPx(appContext, 16), LayoutUtil.dpToPx(appContext, 16), 0));
        rightButton.setImageDrawable(SvgUtil.getDrawable(R.raw.ic_angle, LayoutUtil.dpToPx(appContext, 16), LayoutUtil.dpToPx(appContext, 16), 0));

        LayoutUtil.setBackground(searchEditText, null);

        // Every text change, including the clear in clearSearch, starts a new place search;
        // results return as a SearchPlacesEvent.
        searchEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // NoOp
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // NoOp
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                presenter.searchPlaces(editable.toString());
            }
        });

        // If the cache already holds this city's id, the carousels are redrawn at once.
        if (IAPCache.containsProductId(presenter.getCity().getId()))
        {
            refreshAdapters();
        }
    }

    /**
     * Sets button captions from the presenter's IAP list; if more than one bundle or non-bundle
     * option is present, the last of each kind sets its button. Each bundle also triggers a load
     * of the cities it covers.
     */
    @Override
    public void showIapsReady()
    {
        for (IAP iap : presenter.getIaps())
        {
            if (!iap.isBundle())
            {
                purchaseButton.setText(String.format(getString(R.string.unlock_city_button), iap.getName().toUpperCase()));
            }
            else
            {
                bundleButton.setText(String.format(getString(R.string.unlock_city_button), iap.getName().toUpperCase()));
                presenter.loadCitiesForIap(iap);
            }
        }
        cityNameView.setText(String.format(getString(R.string.day_edit_city_name), presenter.getCity().getName()));
        citySubtitleView.setText(String.format(getString(R.string.day_edit_city_subtitle), presenter.getCity().getName()));
        cityIconView.setImageBitmap(SvgUtil.getBitmap(City.getCityIcon(presenter.getCity().getId()), 0, 0));
    }

    @Override
    public void showCityNames(String message)
    {
        // The city list text arrives through CitiesByIdListEvent and the presenter, and is placed
        // into the IAP message template.
        messageView.setText(String.format(getString(R.string.day_edit_iap_message), message));
    }

    /**
     * Collects the store product keys, hides the purchase buttons behind the loading view, then
     * sets up billing and queries prices once setup ends.
     */
    @Override
    public void showIaps(final List<IAP> iaps)
    {
        final List<String> productIds = new ArrayList<>();
        for (IAP iap : iaps)
        {
            productIds.add(iap.getProductKey());
        }

        setButtonsVisible(false);

        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
        {
            @Override
            public void onIabSetupFinished(IabResult result)
            {
                // Buttons come back in either case, so a failed setup does not leave the loading
                // view showing.
                setButtonsVisible(true);
                if (!result.isSuccess())
                {
                    presenter.reportIabError(result.getMessage());
                }
                else
                {
                    loadPrices(productIds, iaps);
                }
            }
        });
        // Debug logging follows the debug boolean resource.
        iabHelper.enableDebugLogging(getResources().getBoolean(R.bool.debug));
    }

    /**
     * Asks the store for the options' details and keeps availability and local price on each.
     */
    private void loadPrices(List<String> productIds, final List<IAP> iaps)
    {
        // The true argument asks for product details along with the inventory; a failed query is
        // reported and leaves the IAP objects unchanged.
        iabHelper.queryInventoryAsync(true, productIds, new IabHelper.QueryInventoryFinishedListener()
        {
            @Override
            public void queryInventoryFinished(IabResult result, Inventory inventory)
            {
                if (!result.isSuccess())
                {
                    presenter.reportIabError(result.getMessage());
                    return;
                }
                // Writes availability and the store's formatted local price onto each IAP object
                // passed in.
                for (IAP iap : iaps)
                {
                    iap.setIapValue(inventory.isSkuAvailable(iap.getProductKey()));
                    iap.setLocalPrice(inventory.getProductDetails(iap.getProductKey()).getPrice());
                }
            }
        });
    }

    public void setButtonsVisible(boolean visible)
    {
        // INVISIBLE keeps the buttons' layout space while the loading view takes their place, so
        // nothing shifts when they return.
        if (visible)
        {
            purchaseButton.setVisibility(View.VISIBLE);
            bundleButton.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
        else
        {
            purchaseButton.setVisibility(View.INVISIBLE);
            bundleButton.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    boolean consumePurchase(final Purchase purchase)
    {
        purchase.getDeveloperPayload();
        return true;
    }
    /**
     * Exists beside refreshPlaceLists so non-interface code, such as setupViews, can redraw the
     * carousels.
     */
    public void refreshAdapters()
    {
        refreshPlaceLists();
    }

    @Override
    public void refreshPlaceLists()
    {
        morningAdapter.notifyDataSetChanged();
        afternoonAdapter.notifyDataSetChanged();
        eveningAdapter.notifyDataSetChanged();
    }
    /**
     * Copies each carousel's current selection into the day's place ids; a carousel with no place
     * at its stored index leaves that id as it was.
     */
    @Override
    public void showDay(Day day)
    {
        Place currentPlace = morningAdapter.getPlace(presenter.getPosition("Morning"));

        if (currentPlace != null)
        {
            day.setMorningPlaceId(currentPlace.getId());
        }

        currentPlace = afternoonAdapter.getPlace(presenter.getPosition("Afternoon"));

        if (currentPlace != null)
        {
            day.setAfternoonPlaceId(currentPlace.getId());
        }

        currentPlace = eveningAdapter.getPlace(presenter.getPosition("Evening"));

        if (currentPlace != null)
        {
            day.setEveningPlaceId(currentPlace.getId());
        }
    }
    /**
     * Redraws the morning and afternoon carousels and the three count labels after the presenter
     * applies transit data.
     */
    @Override
    public void showTransits()
    {
        morningAdapter.notifyDataSetChanged();
        afternoonAdapter.notifyDataSetChanged();
        updateCounts();
    }
    /**
     * Labels show a 1-based index: stored position 2 with 7 places renders as 3 and 7 in the
     * format string.
     */
    public void updateCounts()
    {
        morningLabel.setText(String.format(getString(R.string.time_of_day_position_format), getString(R.string.morning),
                presenter.getPosition("Morning") + 1, presenter.getMorningPlaces().size()));
        afternoonLabel.setText(String.format(getString(R.string.time_of_day_position_format), getString(R.string.afternoon),
                presenter.getPosition("Afternoon")  + 1, presenter.getAfternoonPlaces().size()));
        eveningLabel.setText(String.format(getString(R.string.time_of_day_position_format), getString(R.string.evening),
                presenter.getPosition("Evening") + 1, presenter.getEveningPlaces().size()));
    }
    /**
     * Moves each carousel to the place stored in the day; an id of 0 means none is stored.
     */
    @Override
    public void showDayPlaces(Day day)
    {
        setSelectedPosition("Morning", day.getMorningPlaceId());
        setSelectedPosition("Afternoon", day.getAfternoonPlaceId());
        setSelectedPosition("Evening", day.getEveningPlaceId());

    }
    /**
     * Selects raw position center plus the place's index, then stores that position modulo the
     * place count. With center 70, 7 places and index 3, the list shows position 73 and the
     * presenter keeps 3. A zero place count makes the modulo throw ArithmeticException.
     */
    private void setSelectedPosition(String timeOfDay, int placeId)
    {
        HListView listView = getListForTimeOfDay(timeOfDay);
        PlaceAdapter adapter = getAdapterForTimeOfDay(timeOfDay);

        int selectedPosition = placeId == 0 ?
                adapter.getCenterPosition() :
                adapter.getCenterPosition() + adapter.getPosition(new Place(placeId));
        listView.setSelection(selectedPosition);
        presenter.setPosition(timeOfDay, selectedPosition % adapter.getPlaceCount());
    }
    /**
     * Treats the screen width as one item's width and scrolls from the current selection to the
     * given place the shorter way around the looping list.
     */
    public void scrollToPlace(final Place place)
    {
        final int itemWidth = LayoutUtil.getScreenWidth(appContext);
        final String timeOfDay = place.getTimeOfDayType();
        final SnapHListView listView = (SnapHListView) getListForTimeOfDay(timeOfDay);
        final PlaceAdapter adapter = getAdapterForTimeOfDay(timeOfDay);
        // Both positions are moved into the block of place count items that holds the first
        // visible position, so their difference is a plain index distance.
        int offset = listView.getFirstVisiblePosition() % adapter.getPlaceCount();
        int offsetFirst = listView.getFirstVisiblePosition() - offset;
        int selectedPositionCleaned = offsetFirst + presenter.getPosition(place.getTimeOfDayType());
        int newPositionCleaned = offsetFirst + adapter.getPosition(place);
        
        
        // Scroll the shorter way around the circular list
        int newPositionDistance = newPositionCleaned - selectedPositionCleaned;
        // The other way around the loop is the direct distance shifted by one full place count.
        // With 6 places, selected index 1 and target 5, direct is +4 and around is -2, so the list
        // moves two items left in 500 ms.
        int newPositionCircularDistance = newPositionDistance > 0 ?
                newPositionCleaned - adapter.getPlaceCount() - selectedPositionCleaned :
                newPositionCleaned + adapter.getPlaceCount() - selectedPositionCleaned;

        newPositionDistance = Math.abs(newPositionDistance) <= Math.abs(newPositionCircularDistance) ?
                newPositionDistance : newPositionCircularDistance;

        final int newPosition = newPositionDistance;
        // 250 ms for each item crossed.
        final int duration = Math.abs(newPosition) * 250;
        
        
        // Posted to the list's message queue so the scroll starts in a later pass of the UI
        // thread. Afterward the presenter's selection is updated, transit durations are reloaded
        // and that carousel's overlay flashes.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.smoothScrollBy(newPosition * itemWidth, duration);
                adapter.notifyDataSetChanged();
                presenter.setPosition(timeOfDay, adapter.getPosition(place));
                presenter.loadTransitDurations();
                fadeInOverlay(timeOfDay);
            }
        });
        
    }

    /**
     * Fades the matching overlay in and then back out; an unknown time of day does nothing.
     */
    public void fadeInOverlay(String timeOfDay)
    {
        View overlay = null;

        switch (timeOfDay)
        {
            case "Morning":
                overlay = morningOverlay;
                break;
            case "Afternoon":
                overlay = afternoonOverlay;
                break;
            case "Evening":
                overlay = eveningOverlay;
                break;
            default:
                return;
        }

        final View finalOverlay = overlay;
        overlay.animate().alpha(1f).setListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                // NoOp
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // The listener is cleared before fading out, because ViewPropertyAnimator keeps
                // its listener, and this onAnimationEnd would otherwise run again when the
                // fade-out ends.
                finalOverlay.animate().alpha(0f).setListener(null);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                // NoOp
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
                // NoOp
            }
        });
    }
    /**
     * Captures the snapshot view and asks the presenter to blur it; the result comes back as a
     * BlurredBitmapEvent carrying the same index.
     */
    @Override
    public void showTab(int selectedPosition)
    {
        presenter.blurBitmap(selectedPosition, BitmapUtil.captureView(snapshotView));
    }
    @Override
    public void showNoPlacesMessage()
    {
        Toast.makeText(appContext, R.string.day_edit_no_places, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void showPrimaryBlur(Bitmap bitmap)
    {
        crossfadeWithBitmap(frontPhotoView, frontPhotoBackView, bitmap);
    }
    @Override
    public void showSecondaryBlur(Bitmap bitmap)
    {
        crossfadeWithBitmap(pageOverlay, overlayBackView, bitmap);
    }

    /**
     * Puts the blurred bitmap behind the foreground view and fades the foreground in. When a
     * toolbar exists the content and toolbar are hidden, and hidePageOverlay undoes that.
     */
    public void crossfadeWithBitmap(View foreground, View backgroundView, Bitmap bitmap)
    {
        BitmapDrawable blurredDrawable = new BitmapDrawable(getResources(), bitmap);

        LayoutUtil.setBackground(backgroundView, blurredDrawable);

        if (toolbar != null)
        {
            contentLayout.setVisibility(View.INVISIBLE);
            toolbar.setVisibility(View.INVISIBLE);
        }

        foreground.setVisibility(View.VISIBLE);
        foreground.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
    }

    /**
     * Opens the keyboard, then crossfades the search panel in and the toolbar out together.
     */
    @Override
    public void showSearch()
    {
        Util.showKeyboard(appContext, searchEditText);

        List<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(searchLayout, "alpha", 0f, 1f));
        animators.add(ObjectAnimator.ofFloat(toolbar, "alpha", 1f, 0f));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);

        animatorSet.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                // The panel is made visible when the animation starts, since showPlace leaves it
                // GONE, and an alpha animation on a gone view would not be seen.
                searchLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                //NoOp
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                //NoOp
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
                //NoOp
            }
        });
        animatorSet.start();
    }
    /**
     * Reverses showSearch. Once the panel is fully faded it is made GONE, and the carousel then
     * scrolls to the chosen place if one was given.
     */
    @Override
    public void showPlace(final Place place)
    {
        Util.hideKeyboard(appContext, searchEditText);

        List<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(toolbar, "alpha", 0f, 1f));
        animators.add(ObjectAnimator.ofFloat(searchLayout, "alpha", 1f, 0f));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);

        animatorSet.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                //NoOp
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                searchLayout.setVisibility(View.GONE);
                if (place != null)
                {
                    scrollToPlace(place);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                //NoOp
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
                //NoOp
            }
        });

        animatorSet.start();
    }
    /**
     * Closes search without choosing a place by passing null to showPlace.
     */
    @Override
    public void hideSearch()
    {
        showPlace(null);
    }
    /**
     * Restores the content and toolbar hidden by crossfadeWithBitmap, then fades the page overlay
     * and sets it GONE at the end, which also changes what onBackPressed does next.
     */
    @Override
    public void hidePageOverlay()
    {
        if (toolbar != null)
        {
            contentLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        }

        Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // NoOp
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                pageOverlay.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
                // NoOp
            }
        });

        pageOverlay.startAnimation(animation);
    }
    /**
     * The results list shows only while the presenter has results; the null check covers calls
     * before setupViews has built the adapter.
     */
    @Override
    public void showSearchResults()
    {
        if (searchAdapter != null)
        {
            if (presenter.getSearchResults().size() > 0)
            {
                searchResultsList.setVisibility(View.VISIBLE);
            }
            else
            {
                searchResultsList.setVisibility(View.GONE);
            }

            searchAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Fades the main content out and the overlay content in; the main content turns GONE only
     * after its fade ends, so both are drawn during the change.
     */
    public void switchViews()
    {
        Animation fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        final Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        fadeOut.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation)
            {
                contentView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        overlayContentView.setVisibility(View.VISIBLE);
        contentView.startAnimation(fadeOut);
        overlayContentView.startAnimation(fadeIn);
    }
    /**
     * Starts the store purchase for the option with request code 4. Failures are reported only in
     * debug builds. On success the order data is kept on the IAP, its ids go into IAPCache, and
     * the presenter refreshes.
     */
    @Override
    public void showIap(final IAP iap)
    {
        if (iabHelper != null && iap != null)
        {
            iabHelper.launchPurchaseFlow(this,
                    iap.getProductKey(),
                    4,
                    new IabHelper.OnIabPurchaseFinishedListener()
            {
                @Override
                public void onIabPurchaseFinished(IabResult result, Purchase info)
                {
                    if (!result.isSuccess() ||info == null)
                    {
                        if (getResources().getBoolean(R.bool.debug))
                        {
                            presenter.reportIabError("Debug Report - Error purchasing: " + result);
                        }
                    }
                    else
                    {
                        iap.setOrderId(info.getOrderId());
                        iap.setPurchaseTime(info.getPurchaseTime());

                        IAPCache.addProductIds(iap.getIds());

                        presenter.refreshIaps();
                        consumePurchase(info);
                    }
                }
            });
        }
    }

    void navigateBack()
    {
        onBackPressed();
    }

    void onFrontPhotoClicked()
    {
    }

    void onPageOverlayClicked()
    {
    }

    void exitScreen()
    {
        onBackPressed();
    }

    /**
     * Clearing the text also fires the TextWatcher with an empty query; the local results are
     * emptied at once so the list hides without waiting.
     */
    void clearSearch()
    {
        searchEditText.setText("");
        presenter.getSearchResults().clear();
        showSearchResults();
    }

    void collapseSearch()
    {
        presenter.hideSearch();
    }

    void onPurchaseClicked()
    {
        presenter.showNonBundleIap();
    }

    void onBundleClicked()
    {
        presenter.showBundleIap();
    }

    void onOverlayCloseClicked()
    {
        presenter.hidePageOverlay();
    }

    /**
     * Back closes the open layer first: search while its panel has any alpha, then a visible page
     * overlay, and only then leaves the screen.
     */
    @Override
    public void onBackPressed()
    {
        if (searchLayout.getAlpha() > 0)
        {
            presenter.hideSearch();
        }
        else if (pageOverlay.getVisibility() == View.VISIBLE)
        {
            presenter.hidePageOverlay();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Timber.d("onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // The billing helper gets the first chance at every result, since it owns the purchase
        // request code; only results it does not handle go on.
        if (iabHelper == null || !iabHelper.handleActivityResult(requestCode, resultCode, data))
        {
            // Request code 3 is the place detail screen opened from a carousel tap.
            if (requestCode == 3)
            {
                if (resultCode == RESULT_OK)
                {
                    // The reply names the chosen place id and time of day; it is applied only when
                    // it differs from the place now selected in that carousel, and transit
                    // durations are then reloaded.
                    int newPlaceId = data.getIntExtra("extra:place_id", 0);
                    String resultType = data.getStringExtra("extra:type");

                    boolean purchased = data.getBooleanExtra("extra:has_purchased_city", false);

                    PlaceAdapter adapter = getAdapterForTimeOfDay(resultType);
                    Place place = adapter.getPlace(presenter.getPosition(resultType));

                    if (newPlaceId != place.getId())
                    {
                        setSelectedPosition(resultType, newPlaceId);
                        presenter.loadTransitDurations();
                    }

                    // A purchase made on the detail screen redraws the evening carousel.
                    if (purchased)
                    {
                        eveningAdapter.notifyDataSetChanged();
                    }
                }
            }
            else
            {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
        else
        {
            Timber.d("onActivityResult handled by IABUtil.");
        }
    }
    /**
     * Maps a tag to its carousel; any other string yields null.
     */
    private HListView getListForTimeOfDay(String timeOfDay)
    {
        HListView listView = null;
        switch (timeOfDay)
        {
            case "Morning":
                listView = morningList;
                break;
            case "Afternoon":
                listView = afternoonList;
                break;
            case "Evening":
                listView = eveningList;
                break;
        }
        return listView;
    }
    /**
     * Maps a tag to its adapter; any other string yields null.
     */
    private PlaceAdapter getAdapterForTimeOfDay(String timeOfDay)
    {
        PlaceAdapter adapter = null;
        switch (timeOfDay)
        {
            case "Morning":
                adapter = morningAdapter;
                break;
            case "Afternoon":
                adapter = afternoonAdapter;
                break;
            case "Evening":
                adapter = eveningAdapter;
                break;
        }
        return adapter;
    }
    /**
     * Maps a tag to its count label; any other string yields null.
     */
    final View getCountLabel(String timeOfDay)
    {
        View countLabel = null;
        switch (timeOfDay)
        {
            case "Morning":
                countLabel = morningLabel;
                break;
            case "Afternoon":
                countLabel = afternoonLabel;
                break;
            case "Evening":
                countLabel = eveningLabel;
                break;
        }
        return countLabel;
    }

    /**
     * Stores the snapped raw position modulo the place count, so 17 with 5 places is kept as 2. An
     * empty list is skipped to avoid dividing by zero, but transit durations are reloaded either
     * way.
     */
    @Override
    public void onItemSnapped(int position, SnapHListView listView)
    {
        int placeCount = ((PlaceAdapter) listView.getAdapter()).getPlaceCount();
        if (placeCount > 0)
        {
            presenter.setPosition((String) listView.getTag(), position % placeCount);
        }
        presenter.loadTransitDurations();
    }
    /**
     * The first shake spins each carousel by a random number of screen widths over one second. A
     * second later each picks a random index and settles on it. Later shakes do nothing.
     */
    @Override
    public void hearShake()
    {
        if (!introPlayed)
        {
            introPlayed = true;

            int itemWidth = LayoutUtil.getScreenWidth(appContext);
            morningList.smoothScrollBy(itemWidth * Util.randomInt(random, 0, presenter.getMorningPlaces().size()), 1000);
            afternoonList.smoothScrollBy(itemWidth * Util.randomInt(random, 0, presenter.getAfternoonPlaces().size()), 1000);
            eveningList.smoothScrollBy(itemWidth * Util.randomInt(random, 0, presenter.getEveningPlaces().size()), 1000);

            morningList.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    int numPlaces = presenter.getMorningPlaces().size();
                    if (numPlaces > 0)
                    {
                        // Because % binds tighter than -, this is the current snap point minus the
                        // first visible position's offset inside its block; a random index from 0
                        // to numPlaces - 1 is added to it.
                        int currentMilestone = morningList.getCurrentSnapPoint() - morningList.getFirstVisiblePosition() % numPlaces;
                        int currentPosition = random.nextInt(numPlaces) + currentMilestone;
                        // Scrolls by the value stored at that snap point index, then reports the
                        // index through onItemSnapped so the presenter stores it modulo the place
                        // count.
                        morningList.smoothScrollBy(morningList.getSnapPoints().get(currentPosition).intValue(), 1000);
                        onItemSnapped(currentPosition, morningList);
                    }
                }
            }, 1000);

            afternoonList.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    int numPlaces = presenter.getAfternoonPlaces().size();
                    if (numPlaces > 0)
                    {
                        int currentMilestone = afternoonList.getCurrentSnapPoint() - afternoonList.getFirstVisiblePosition() % numPlaces;
                        int currentPosition = random.nextInt(numPlaces) + currentMilestone;
                        afternoonList.smoothScrollBy(afternoonList.getSnapPoints().get(currentPosition).intValue(), 1000);
                        onItemSnapped(currentPosition, afternoonList);
                    }
                }
            }, 1000);

            eveningList.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    int numPlaces = presenter.getEveningPlaces().size();
                    if (numPlaces > 0)
                    {
                        int currentMilestone = eveningList.getCurrentSnapPoint() - eveningList.getFirstVisiblePosition() % numPlaces;
                        int currentPosition = random.nextInt(numPlaces) + currentMilestone;
                        eveningList.smoothScrollBy(eveningList.getSnapPoints().get(currentPosition).intValue(), 1000);
                        onItemSnapped(currentPosition, eveningList);
                    }
                }
            }, 1000);

        }
    }
    /**
     * showDay runs first so the day holds the carousels' current selections before the share
     * message is built from it.
     */
    @Override
    public Sharable buildSharable()
    {
        showDay(presenter.getDay());

        String message = buildShareMessage(presenter.getDay());

        return createSharable(0, presenter.getCity().getName(), message, "http://links.example/share", null, presenter.getCity().getShortName());
    }
    @Override
    public Uri createShareImageUri()
    {
        // Captures the share view minus the footer's height, so the footer is left out of the
        // image.
        Bitmap bitmap = BitmapUtil.captureView(shareView, shareView.getWidth(), shareView.getHeight() - shareFooterView.getHeight());
        // Each share replaces earlier images: the folder in the app's external files area is
        // created if needed and emptied, and a failure to empty it is ignored.
        File shareDir = new File(getExternalFilesDir(null) + "/shareImg");
        if (!shareDir.exists()) shareDir.mkdir();
        try
        {
            FileUtils.cleanDirectory(shareDir);
        }
        catch (IOException e)
        {
            // NoOp
        }
        // The current time in milliseconds makes each file name distinct.
        File shareImage = new File(shareDir, "share" + new Date().getTime() + ".jpg");
        return BitmapUtil.saveToFile(bitmap, shareImage);
    }
    @Override
    public String getPhotoUrl()
    {
        // Uses the photo of the morning place at the stored morning index, requested at 1000 by
        // 1000.
        return presenter.getMorningPlaces().get(presenter.getPosition("Morning")).getPhotoURL(1000, 1000);
    }
}
