/*
 * Posts to app/getBiddingList with no parameters and publishes the Product array as a list through
 * read-only LiveData. Failures are dropped.
 */
package com.pritania.core.zero_bidding.exchange;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pritania.entity.Product;
import com.pritania.http.CommonCallBack;
import com.pritania.http.CommonResultCallBack;
import com.pritania.http.MyHttpUtil;

import java.util.Arrays;
import java.util.List;

public class ExchangeBiddingViewModel extends ViewModel {
    /**
     * Kept private and mutable; getBiddingListResult hands it out as LiveData, so only this class
     * can set values.
     */
    private final MutableLiveData<List<Product>> biddingListResult = new MutableLiveData<>();

    // The user's bidding records.
    public void getBiddingList() {
        MyHttpUtil.post("app/getBiddingList", null).execute(new CommonResultCallBack<>(Product[].class, new CommonCallBack<Product[]>() {
            @Override
            public void onCallBack(Product[] bean) {
                // A null body is published as null; otherwise Arrays.asList wraps the array as a
                // fixed-size list.
                biddingListResult.setValue(bean == null ? null : Arrays.asList(bean));
            }

            @Override
            public void onError() {
            }
        }));
    }

    public LiveData<List<Product>> getBiddingListResult() {
        return biddingListResult;
    }
}
