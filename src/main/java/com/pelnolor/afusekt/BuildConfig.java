package com.pelnolor.afusekt;

public final class BuildConfig {
}
