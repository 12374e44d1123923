/*
 * Declares one lookup from a geocoded Address to an area-code string.
 */
package com.jy.common.location.self;

import android.location.Address;

/**
 * Gives the area code (adcode) of a geocoded address, or null when it cannot tell.
 */
public interface AdCodeGetInterface {
    String getAdCode(Address address);
}
