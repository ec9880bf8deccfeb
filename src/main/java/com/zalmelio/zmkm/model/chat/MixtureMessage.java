/*
 * Models one robot reply built from JSON, the form History keeps for types 1 and 2: a list of
 * bodies, each plain text or a card. Every body has a slot for each card kind, and its type and
 * render values pick which slot a reader uses. The card classes are holders with getters only.
 * Several keep prices as integer fen while DayTopStock uses doubles, so units differ between
 * cards.
 */
package com.zalmelio.zmkm.model.chat;

import java.util.List;

/**
 * 机器人回复: 由若干条消息体组成
 */
public class MixtureMessage {
    /**
     * Starts null because no initializer is set, so check it before iterating.
     */
    private List<BodieEntity> bodies;

    public List<BodieEntity> getBodies() {
        return bodies;
    }

    /**
     * 一条消息体; type 为 "txt" 时取 msg, 为 "json" 时按 render 取对应的卡片
     */
    public static class BodieEntity {
        /**
         * A string, so compare it with equals; when it is "txt", the card fields are not
         * consulted.
         */
        private String type;
        private String msg;
        /**
         * The int card selector. No table from values to fields lives in this class, so adding a
         * card kind means a new field here plus handling of its render value wherever bodies are
         * read.
         */
        private int render;
        /**
         * Six single-object cards (stockDetails, messageNews, caopan, webDetails, stockPullup,
         * dayTopStock) sit beside three list cards (hotStock, askStock, gradeChange) that carry
         * several rows in one body.
         */
        private StockDetails stockDetails;
        private MessageNews messageNews;
        private List<HotStock> hotStock;
        private Caopan caopan;
        private WebDetails webDetails;
        /**
         * The field is spelled stockPullup while the class is StockPullUp; with field-name
         * mapping, the JSON key must match the field name.
         */
        private StockPullUp stockPullup;
        private List<AskStock> askStock;
        private DayTopStock dayTopStock;
        private List<GradeChange> gradeChange;

        public String getType() {
            return type;
        }

        public String getMsg() {
            return msg;
        }

        public int getRender() {
            return render;
        }

        public StockDetails getStockDetails() {
            return stockDetails;
        }

        public MessageNews getMessageNews() {
            return messageNews;
        }

        public List<HotStock> getHotStock() {
            return hotStock;
        }

        public Caopan getCaopan() {
            return caopan;
        }

        public WebDetails getWebDetails() {
            return webDetails;
        }

        public StockPullUp getStockPullup() {
            return stockPullup;
        }

        public List<AskStock> getAskStock() {
            return askStock;
        }

        public DayTopStock getDayTopStock() {
            return dayTopStock;
        }

        public List<GradeChange> getGradeChange() {
            return gradeChange;
        }
    }

    /**
     * 个股诊断
     */
    public static class StockDetails {
        private String name;
        private String title;
        private String code;
        /**
         * Integer fen, so 1523 means 15.23.
         */
        private int price_now;//分
        /**
         * The change amount, also in fen, so -35 means -0.35. The price_increase below is a double
         * with no unit marked, so don't treat it as fen.
         */
        private int price_increase_num;//分
        private double price_increase;
        /**
         * Overall score as a float; scoreList holds the per-date history.
         */
        private float score;
        private List<ScoreListEntity> scoreList;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }

        public int getPrice_now() {
            return price_now;
        }

        public int getPrice_increase_num() {
            return price_increase_num;
        }

        public double getPrice_increase() {
            return price_increase;
        }

        public float getScore() {
            return score;
        }

        public List<ScoreListEntity> getScoreList() {
            return scoreList;
        }

        public static class ScoreListEntity {
            /**
             * Each entry pairs one date's score with that date's increase.
             */
            private float score;
            private double increase;
            private long date;

            public float getScore() {
                return score;
            }

            public double getIncrease() {
                return increase;
            }

            public long getDate() {
                return date;
            }
        }
    }

    /**
     * 资讯
     */
    public static class MessageNews {
        /**
         * Title and body text as plain strings.
         */
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * 热门诊股
     */
    public static class HotStock {
        private String name;
        private String code;
        private String content;
        /**
         * click is an int counter and pro is a float; both are used as received.
         */
        private int click;
        private float pro;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public int getClick() {
            return click;
        }

        public float getPro() {
            return pro;
        }
    }

    /**
     * 操盘计划; hasCreated 0:未创建, 1:已创建
     */
    public static class Caopan {
        /**
         * An int flag, not a boolean, so test with == 1 for created.
         */
        private int hasCreated;
        private String name;
        private String code;
        private String title;
        private double profit;
        /**
         * profit, winSelf and positionRatio are doubles with no unit marked, unlike the integer
         * fen price in the trade log.
         */
        private double winSelf;
        private int runDays;
        private double positionRatio;
        /**
         * Holds only the latest trade, as one object rather than a list.
         */
        private VirtualAccountTradeLogEntity virtualAccountTradeLog;

        public int getHasCreated() {
            return hasCreated;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public double getProfit() {
            return profit;
        }

        public double getWinSelf() {
            return winSelf;
        }

        public int getRunDays() {
            return runDays;
        }

        public double getPositionRatio() {
            return positionRatio;
        }

        public VirtualAccountTradeLogEntity getVirtualAccountTradeLog() {
            return virtualAccountTradeLog;
        }

        /**
         * 最新调仓
         */
        public static class VirtualAccountTradeLogEntity {
            private long tradeDate;
            /**
             * Integer fen, so 850 means 8.50.
             */
            private int price;//分
            private String content;

            public long getTradeDate() {
                return tradeDate;
            }

            public int getPrice() {
                return price;
            }

            public String getContent() {
                return content;
            }
        }
    }

    /**
     * 网页卡片
     */
    public static class WebDetails {
        private String name;
        private String title;
        private String url;
        /**
         * The code is a String, so a code like "000001" keeps its leading zeros.
         */
        private String code;
        /**
         * A boolean flag carried with url; nothing in this class acts on it.
         */
        private boolean redirect;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getCode() {
            return code;
        }

        public boolean isRedirect() {
            return redirect;
        }
    }

    /**
     * 急速拉升
     */
    public static class StockPullUp {
        /**
         * One long timestamp for the pull-up event.
         */
        private long datetime;
        private String title;
        /**
         * Linked stocks come as name and code pairs, while industryList holds bare strings with no
         * codes.
         */
        private List<LinkageStockListEntity> linkageStockList;
        private List<String> industryList;

        public long getDatetime() {
            return datetime;
        }

        public String getTitle() {
            return title;
        }

        public List<LinkageStockListEntity> getLinkageStockList() {
            return linkageStockList;
        }

        public List<String> getIndustryList() {
            return industryList;
        }

        public static class LinkageStockListEntity {
            private String stockName;
            private String stockCode;

            public String getStockName() {
                return stockName;
            }

            public String getStockCode() {
                return stockCode;
            }
        }
    }

    /**
     * 推荐问题
     */
    public static class AskStock {
        /**
         * The card is a list of these objects, not of strings, so each row's text comes from
         * getQuestion().
         */
        private String question;

        public String getQuestion() {
            return question;
        }
    }

    /**
     * 当日热股
     */
    public static class DayTopStock {
        private String name;
        private String code;
        /**
         * buyPrice, priceNow and priceIncrease are doubles with no fen note, unlike the int fen
         * prices in StockDetails, so the two cards can't be assumed to share a unit.
         */
        private double buyPrice;
        private double priceNow;
        private double priceIncrease;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public double getBuyPrice() {
            return buyPrice;
        }

        public double getPriceNow() {
            return priceNow;
        }

        public double getPriceIncrease() {
            return priceIncrease;
        }
    }

    /**
     * 评分变化
     */
    public static class GradeChange {
        private String name;
        private String code;
        /**
         * Only the two scores are kept, not their difference, so any change must be computed; for
         * example, 68.0 to 72.5 is +4.5.
         */
        private float yesterdayScore;
        private float todayScore;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public float getYesterdayScore() {
            return yesterdayScore;
        }

        public float getTodayScore() {
            return todayScore;
        }
    }
}
