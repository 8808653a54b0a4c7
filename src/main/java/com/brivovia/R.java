package com.brivovia;

public final class R {
    private R() {}
}
