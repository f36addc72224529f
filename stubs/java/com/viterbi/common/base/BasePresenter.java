/* Stand-in for the maker's base library (not served): the type of a screen's presenter. */
package com.viterbi.common.base;

public interface BasePresenter {
}
