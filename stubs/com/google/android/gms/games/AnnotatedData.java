// Stand-in for Play Games' AnnotatedData (Google's Maven repository is not reachable here).
package com.google.android.gms.games;

public class AnnotatedData<T> {

    private final T data;

    AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
