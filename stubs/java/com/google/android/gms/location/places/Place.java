/*
 * Stand-in for play-services-places' Place (Google's place picker, not served by any registry here): the place the
 * picker hands back, its name and its formatted address.
 */
package com.google.android.gms.location.places;

/**
 * Unlike the library's Place, no id or location is held.
 */
public final class Place {
    private final CharSequence name;
    private final CharSequence address;

    public Place(CharSequence name, CharSequence address) {
        this.name = name;
        this.address = address;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getAddress() {
        return address;
    }
}
