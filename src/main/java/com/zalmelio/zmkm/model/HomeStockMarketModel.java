/*
 * Holds a summary of plan results, made up of an average rate and a count, together with a list of
 * detail entries. Each entry has a date number, a display name and a rate. The nested static class
 * is the element type of that list, so it can be created without an outer instance. Nothing here
 * computes the average or the count from the list.
 */
package com.zalmelio.zmkm.model;

import java.util.List;

public class HomeStockMarketModel {
    /**
     * avePlnRor : 11.14
     * num : 14
     * homePlanDetails : [{"dates":20111111,"plnDisplayName":"一肖","plnRor":65.21},{"dates":20111012,"plnDisplayName":"一码","plnRor":32.11},{"dates":20117888,"plnDisplayName":"一白","plnRor":8.44},{"dates":20117888,"plnDisplayName":"一欧","plnRor":7.78},{"dates":20117888,"plnDisplayName":"一肖","plnRor":6.67},{"dates":12040001,"plnDisplayName":"一欧","plnRor":5},{"dates":12040001,"plnDisplayName":"一白","plnRor":1.67},{"dates":12040001,"plnDisplayName":"一肖","plnRor":-1.67},{"dates":12040001,"plnDisplayName":"一码","plnRor":-20},{"dates":12001115,"plnDisplayName":"一仔","plnRor":33.56},{"dates":12001115,"plnDisplayName":"一肖","plnRor":10},{"dates":12001115,"plnDisplayName":"一欧","plnRor":6},{"dates":12001115,"plnDisplayName":"一码","plnRor":-40},{"dates":12001115,"plnDisplayName":"全欧","plnRor":-75}]
     */

    private double avePlnRor;
    /**
     * num is not tied to the list size: the sample lists 14 entries and has num 14, but replacing
     * the list leaves num unchanged.
     */
    private int num;
    /**
     * dates : 20111111
     * plnDisplayName : 一肖
     * plnRor : 65.21
     */

    private List<HomePlanDetailsEntity> homePlanDetails;

    public double getAvePlnRor() {
        return avePlnRor;
    }

    public void setAvePlnRor(double avePlnRor) {
        this.avePlnRor = avePlnRor;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<HomePlanDetailsEntity> getHomePlanDetails() {
        return homePlanDetails;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through the
     * getter; null is accepted.
     */
    public void setHomePlanDetails(List<HomePlanDetailsEntity> homePlanDetails) {
        this.homePlanDetails = homePlanDetails;
    }

    public static class HomePlanDetailsEntity {
        private int dates;
        private String plnDisplayName;
        /**
         * plnRor is a double and may be negative, as the sample value -75 shows.
         */
        private double plnRor;

        public int getDates() {
            return dates;
        }

        public void setDates(int dates) {
            this.dates = dates;
        }

        public String getPlnDisplayName() {
            return plnDisplayName;
        }

        public void setPlnDisplayName(String plnDisplayName) {
            this.plnDisplayName = plnDisplayName;
        }

        public double getPlnRor() {
            return plnRor;
        }

        public void setPlnRor(double plnRor) {
            this.plnRor = plnRor;
        }
    }
}
