package com.mh.movie.core.mvp.ui.utils;

/** Speed meter of the downloading list (the list shows the speed each download reports). */
public class NetSpeed {
}
