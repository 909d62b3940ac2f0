package com.ap.astronomy.listener;

/**
 * Row actions of the target list in ObjDetailActivity (position = row).
 */
public interface ObjDetailListener {
    void inputObj(int position);

    void bin(int position);

    void filter(int position);

    void time(int position);

    void zs(int position);

    /**
     * position indexes the target list as it is at call time.
     */
    void removeObj(int position);
}
