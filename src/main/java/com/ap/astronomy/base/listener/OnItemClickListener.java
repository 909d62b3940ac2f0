/*
 * Callback that reports a tapped list item by its adapter position.
 */
package com.ap.astronomy.base.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
