package com.eltatro;

/**
 * Told by GrouplistAdapter when a row's Join button is tapped, with that row's link.
 */
public interface Event {

    void OnClick(String link);
}
