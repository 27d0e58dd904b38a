package cyvatro;

public final class R {
    private R() {
    }
}
