/*
 * Stand-in for play-services-places' AutocompleteFilter (Google's place picker, not served by any registry here):
 * the country the picker's suggestions are limited to.
 */
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
    private final String country;

    private AutocompleteFilter(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Only a country can be set; the library's Builder also sets a type filter.
     */
    public static final class Builder {
        private String country;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(country);
        }
    }
}
