/*
 * Turns the current row into an IAP from the product id, key, bundle flag, pOrder and name
 * columns, and is called through createItem by the base reads. The city ids are attached later by
 * IAPCache.
 */
package com.taltator.android.mmd.data.cache.delegate;

import android.database.Cursor;

import com.taltator.android.mmd.data.model.IAP;

public class IAPCursorDelegate extends CursorDelegate {

    @Override
    protected Object createItem() {
        return createIap();
    }


    public IAPCursorDelegate(Cursor cursor) {
        super(cursor);
    }

    protected IAP createIap() {
        IAP iap = new IAP();
        iap.setProductId(getInt("productIdentifierId"));
        iap.setProductKey(getString("key"));
        // getBoolean yields null when isBundle is SQL NULL, true only for 1, and false for any
        // other value.
        iap.setBundle(getBoolean("isBundle"));
        iap.setOrder(getInt("pOrder"));
        iap.setName(getString("name"));
        return iap;
    }

}
