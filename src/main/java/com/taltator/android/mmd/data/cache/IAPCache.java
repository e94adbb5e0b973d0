/*
 * Has two roles. A static, synchronized list records purchased product ids for the whole process.
 * Instances query in-app products from the database and give each product the ids of the cities
 * linked to it in City_ProductIdentifier_RT. Both product queries close their own cursor, and each
 * runs one extra query per product to fill in those city ids.
 */
package com.taltator.android.mmd.data.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taltator.android.mmd.data.cache.delegate.IAPCursorDelegate;
import com.taltator.android.mmd.data.model.IAP;

import java.util.ArrayList;
import java.util.List;

public class IAPCache {

    /**
     * This list is shared by all instances. It is only touched inside the static synchronized
     * methods, which all lock on the class.
     */
    private static List<Integer> productIds = new ArrayList<>();
    /**
     * Add all purchased IDs to the list
     *
     * @param purchases
     */
    public synchronized static void addProductIds(List<Integer> purchases) {
        // The nested addProductId calls reenter the same class lock, so a whole batch is added
        // without other callers' additions mixed in.
        for(Integer i : purchases) {
            addProductId(i);
        }
    }

    /**
     * Add a purchased ID to the list
     *
     * @param purchaseId
     */
    public synchronized static void addProductId(Integer purchaseId) {
        // Ensure we don't add duplicates
        if(!productIds.contains(purchaseId)) {
            productIds.add(purchaseId);
        }
    }

    public synchronized static boolean containsProductId(int purchaseId) {
        // The int argument is boxed to Integer, so contains matches stored ids by value.
        return productIds.contains(purchaseId);
    }

    SQLiteDatabase database;

    public IAPCache(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Returns only active products linked to the given city, in the order the query yields them.
     * The outer cursor stays open while getCityIdsForProduct runs a separate query for each
     * product, and it is closed after the loop.
     */
    public List<IAP> getProductsByCity(int cityId) {

        String query = "SELECT * FROM City_ProductIdentifier_RT " +
                "LEFT JOIN ProductIdentifier " +
                "ON ProductIdentifier.productIdentifierId = " +
                "City_ProductIdentifier_RT.productIdentifierId " +
                "WHERE cityId = ? AND active = 1";

        String args[] = {cityId +""};
        Cursor cursor = database.rawQuery(query, args);

        IAPCursorDelegate del = new IAPCursorDelegate(cursor);
        List<IAP> data = del.readAll();

        for(IAP iap : data) {
            iap.setIds(getCityIdsForProduct(iap));
        }
        del.close();

        return data;
    }

    /**
     * Returns every product, active or not, ordered by pOrder, each with its linked city ids.
     */
    public List<IAP> getAllProducts() {
        String query = "SELECT * FROM ProductIdentifier ORDER BY pOrder";
        Cursor cursor = database.rawQuery(query, null);

        IAPCursorDelegate del = new IAPCursorDelegate(cursor);
        List<IAP> data = del.readAll();

        for(IAP iap : data) {
            iap.setIds(getCityIdsForProduct(iap));
        }
        del.close();

        return data;
    }

    /**
     * Collects cityId from every link row for this product, in cursor order. A product with no
     * links gets an empty list.
     */
    public List<Integer> getCityIdsForProduct(IAP product) {

        String query = "SELECT * FROM City_ProductIdentifier_RT " +
                "WHERE productIdentifierId = ?";

        String args[] = {product.getProductId()+""};
        Cursor cursor = database.rawQuery(query, args);

        List<Integer> ids = new ArrayList<>();

        if(cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("cityId"));
                ids.add(id);
            } while(cursor.moveToNext());
        }
        cursor.close();
        return ids;
    }
}
