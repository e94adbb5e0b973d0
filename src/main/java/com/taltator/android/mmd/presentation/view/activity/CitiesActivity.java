/*
 * Screen that lists the cities and passes user actions and results into CitiesPresenter, which
 * owns the city list the adapter shows. City lists, IAP lists and Luna authorization come back as
 * EventBus events, and only those tagged with TAG are handled. The selected city, the city list
 * and the loading flag are saved across recreation. A Branch deep link that carries a cityId
 * starts the same Luna welcome flow as selectCity. IAP handling sets up billing, queries the
 * inventory, and caches the product ids of each purchased IAP.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v8.renderscript.RenderScript;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.app.vending.IabHelper;
import com.taltator.android.mmd.app.vending.IabResult;
import com.taltator.android.mmd.app.vending.Inventory;
import com.taltator.android.mmd.app.vending.Purchase;
import com.taltator.android.mmd.data.cache.IAPCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.IAP;
import com.taltator.android.mmd.presentation.adapter.CityAdapter;
import com.taltator.android.mmd.presentation.events.CitiesEvent;
import com.taltator.android.mmd.presentation.events.IAPEvent;
import com.taltator.android.mmd.presentation.presenter.CitiesPresenter;
import com.taltator.android.mmd.util.SvgUtil;
import com.taltator.luna.LunaAPIManager;
import com.taltator.luna.LunaLoginManager;
import com.taltator.luna.common.event.LunaUserAuthorizedEvent;
import com.taltator.luna.common.pojo.LunaSuccessData;
import com.taltator.luna.common.pojo.LunaWelcomeData;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CitiesActivity extends NotificationActivity implements CitiesPresenter.PresenterUI {
  /**
   * TAG is the tag for presenter.load, the Luna login flow and the event filters below.
   */
  static final String TAG = CitiesActivity.class.getSimpleName();

  @Inject CitiesPresenter presenter;
  @Inject LunaAPIManager lunaApiManager;
  @Inject RenderScript renderScript;
  @Inject IabHelper iabHelper;
  @InjectView(R.id.lv_cities) ListView lvCities;
  @InjectView(R.id.v_screen) View vScreen;

  private CityAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The base onCreate injects the @Inject fields, so they can be used from here on.
    super.onCreate(savedInstanceState);
    // Binds lvCities and vScreen, which initViews needs next.
    setContentView(R.layout.activity_cities);
    initViews();
    // The view must be attached before load so results can reach this activity.
    presenter.setView(this);
    presenter.load(TAG);
    // On recreation the saved presenter state comes back and the blur on vScreen is put back; only
    // a fresh start loads the Twitter share text.
    if (savedInstanceState != null) {
      restoreState(savedInstanceState);
      LunaLoginManager.blurIfNeeded(renderScript, vScreen);
    } else {
      presenter.loadTwitterShareText();
    }

    // HockeyApp crash and update managers start only in debug builds or when the IAP HockeyApp
    // flag is set, and a startup failure is only logged.
    if (getResources().getBoolean(R.bool.debug)
        || getResources().getBoolean(R.bool.hockeyapp_enabled_iap)) {
      try {
        CrashManager.register(this, getResources().getString(R.string.hockeyapp_app_id));
        UpdateManager.register(this, getResources().getString(R.string.hockeyapp_app_id));
      } catch (Exception e) {
        Timber.d(e, "HockeyApp failed to start");
      }
    }

    analytics.trackAppOpened();
  }

  /**
   * Restores the presenter state saved in {@link #onSaveInstanceState(Bundle)}.
   *
   * @param savedInstanceState Bundle to pull data from
   */
  private void restoreState(Bundle savedInstanceState) {
    // The keys must match onSaveInstanceState; a missing city id reads as 0.
    presenter.setCityId(savedInstanceState.getInt("extra:city_id"));
    // Saved cities go into the presenter's own list, which is the same list the adapter was given
    // in initViews.
    presenter.getCities().addAll(
        savedInstanceState.<City>getParcelableArrayList("extra:cities"));
    presenter.setLoading(savedInstanceState.getBoolean("extra:is_loading"));
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("extra:city_id", presenter.getCityId());
    // The list is copied into an ArrayList because putParcelableArrayList accepts only that type.
    outState.putParcelableArrayList("extra:cities", new ArrayList<City>(presenter.getCities()));
    outState.putBoolean("extra:is_loading", presenter.isLoading());
  }

  @Override public void onResume() {
    super.onResume();
    presenter.onStart();
  }

  @Override public void onPause() {
    super.onPause();
    presenter.onStop();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The helper is set to null after it is disposed, so a late inventory callback returns early
    // through its null check.
    if (iabHelper != null) {
      iabHelper.dispose();
    }
    iabHelper = null;
  }

  @Override public void onStart() {
    super.onStart();

    // A Branch session opens on each start, using the intent's data URI. Link params such as
    // {"cityId":"3"} lead to selectCity(3). A missing key or a non-numeric value is ignored, and
    // an error is only logged.
    Branch.getInstance(getApplicationContext(), getString(R.string.branch_live_key))
        .initSession(new Branch.BranchReferralInitListener() {
          @Override public void onInitFinished(JSONObject referringParams, BranchError error) {
            if (error == null) {
              if (referringParams.length() != 0) {
                try {
                  String cityId = referringParams.getString("cityId");
                  selectCity(Integer.parseInt(cityId));
                } catch (JSONException | NumberFormatException ignored) { // no city number associated
                }
              }
            } else {
              Timber.d(error.getMessage());
            }
          }
        }, getIntent().getData(), this);
  }

  @Override public void onStop() {
    super.onStop();
    // Closes the session opened in onStart.
    Branch.getInstance(getApplicationContext()).closeSession();
  }

  private void initViews() {
    getSupportActionBar().setLogo(R.drawable.actionbar_logo);
    getSupportActionBar().setTitle("");
    adapter = new CityAdapter(this, presenter.getCities(), getObjectGraph());
    lvCities.setAdapter(adapter);
    lvCities.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the presenter's list, which is the same list the adapter shows.
            City city = presenter.getCities().get(position);
            presenter.selectCity(city);
            analytics.trackCitySelected(city.getName());
          }
        });
  }

  /**
   * Inits IAB Purchases.
   */
  @Override public void showIaps(final List<IAP> iaps) {
    // Setup runs asynchronously. On success the inventory is queried, but only if the helper is
    // not busy, and otherwise no query is made. Each IAP whose product key has a purchase in the
    // inventory has its ids cached in IAPCache.
    iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
      @Override public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
          Timber.d("Problem setting up In-app Billing: " + result);
        } else {
          Timber.d("Hooray, IAB is fully set up!");
          if (!iabHelper.isBusy()) {
            iabHelper.queryInventoryAsync(true, null, new IabHelper.QueryInventoryFinishedListener() {
              @Override public void queryInventoryFinished(IabResult queryResult, Inventory inventory) {
                Timber.d("Query inventory finished.");
                if (iabHelper == null) {
                  return;
                }
                // Is it a failure?
                if (queryResult.isFailure()) {
                  Timber.d("Failed to query inventory: " + queryResult);
                } else {
                  Timber.d("Query inventory was successful.");

                  for (IAP iap : iaps) {
                    Purchase googlePurchase = inventory.getPurchase(iap.getProductKey());
                    if (googlePurchase != null && isPurchaseValid(googlePurchase)) {
                      Timber.d("IAP PURCHASED: " + iap.getProductKey());

                      cacheIapIds(iap);
                    } else {
                      Timber.d("IAP NOT PURCHASED: " + iap.getProductKey());
                    }
                  }
                }
              }
            });
          }
        }
      }
    });

    // This runs right after startSetup is called, not after setup finishes.
    iabHelper.enableDebugLogging(getResources().getBoolean(R.bool.debug));
  }

  /**
   * Accepts every purchase found in the inventory.
   */
  boolean isPurchaseValid(Purchase googlePurchase) {
    return true;
  }

  private void cacheIapIds(IAP iap) {
    IAPCache.addProductIds(iap.getIds());
  }

  public void onEventMainThread(CitiesEvent citiesEvent) {
    // Events tagged for other screens are ignored; greenrobot EventBus delivers onEventMainThread
    // methods on the main thread.
    if (TextUtils.equals(citiesEvent.getTag(), TAG)) {
      presenter.showCities(citiesEvent.getCities());
    }
  }

  public void onEventMainThread(IAPEvent iapEvent) {
    if (TextUtils.equals(iapEvent.getTag(), TAG)) {
      presenter.showIaps(iapEvent.getIaps());
    }
  }

  public void onEventMainThread(LunaUserAuthorizedEvent event) {
    if (TextUtils.equals(event.getTag(), TAG)) {
      // A Luna authorization started with this TAG makes the presenter save the book unlock.
      presenter.saveBookUnlock();
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    boolean ret = super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.cities, menu);
    MenuItem shareMenu = menu.findItem(R.id.menu_tab);

    if (shareMenu != null) {
      // The shop tab icon is drawn from an SVG, using the same 48 dimension for width and height.
      shareMenu.setIcon(SvgUtil.getDrawable(R.raw.icon_shop_tab, getResources().getDimensionPixelOffset(
          R.dimen.mmd_button_svg_dimen_48), getResources().getDimensionPixelOffset(
          R.dimen.mmd_button_svg_dimen_48),
          0));
    }
    return ret;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Only menu_tab is consumed here; any other item is passed to the superclass for its result.
    boolean handled = true;
    switch (item.getItemId()) {
      case R.id.menu_tab:
        presenter.navigateToSettings();
        analytics.trackMenuTabClicked();
        break;
      default:
        handled = super.onOptionsItemSelected(item);
        break;
    }
    return handled;
  }

  public void selectCity(int cityId) {
    // The id is stored first, then the city's name resource fills the welcome title and message
    // and the Twitter share text, and the screen is blurred before the Luna login activity starts
    // with TAG.
    presenter.setCityId(cityId);
    String city = getString(City.getCityName(cityId));
    LunaLoginManager.blurAndStartActivity(this, TAG, renderScript, vScreen,
        new LunaWelcomeData(City.getCityIcon(cityId), String.format(getString(R.string.cities_luna_welcome_title), city),
            String.format(getString(R.string.cities_luna_welcome_message), city)),
        new LunaSuccessData(getString(R.string.cities_luna_success_title),
            String.format(getString(R.string.cities_twitter_share_text), getString(City.getCityName(cityId)))));
  }

  @Override public void onCitiesUpdated() {
    adapter.notifyDataSetChanged();
  }

  @Override public boolean isTutorialPending() {
    // The result is true when the preference has never been written.
    return getSharedPreferences("LPM_MMD", Context.MODE_PRIVATE).getBoolean(
        "pref:tutorial", true);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Timber.d("onActivityResult(" + requestCode + "," + resultCode + "," + data);
    // The billing helper gets the result first; if it is disposed or does not handle the request,
    // the superclass gets it instead.
    if (iabHelper == null || !iabHelper.handleActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    } else {
      Timber.d("onActivityResult handled by IABUtil.");
    }
  }
}
