package com.jy.common.location;

/**
 * Marks the object that chooses the location source of a request (LocationTool).
 */
public interface LocationChoseCallback {
}
