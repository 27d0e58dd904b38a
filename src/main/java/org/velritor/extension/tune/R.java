package org.velritor.extension.tune;

public final class R {
    private R() {
    }
}
