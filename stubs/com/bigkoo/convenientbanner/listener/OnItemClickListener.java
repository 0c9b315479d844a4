/*
 * Stand-in for the banner library's item click listener, which no registry here serves.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
