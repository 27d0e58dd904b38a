// Stand-in for the Facebook SDK's FacebookCallback (the maker's Maven repository is not reachable here).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
