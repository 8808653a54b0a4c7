package com.renritix.lmyz.brivovia;

public final class R {
    private R() {}
}
