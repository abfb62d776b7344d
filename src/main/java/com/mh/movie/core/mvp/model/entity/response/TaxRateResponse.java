/*
 * A list of tax brackets, each with an int lower and upper bound and a double rate.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.util.List;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class TaxRateResponse {
    private List<RulesBean> rules;

    public List<RulesBean> getRules() {
        return rules;
    }

    /**
     * The bounds are not checked here for order or for overlap with other brackets. Finding the
     * bracket that applies to an amount is left to callers.
     */
    public static class RulesBean {
        private int taxMin;
        private int taxMax;
        private double taxRate;

        public int getTaxMin() {
            return taxMin;
        }

        public int getTaxMax() {
            return taxMax;
        }

        public double getTaxRate() {
            return taxRate;
        }
    }
}
