package com.zalmelio.zmkm.model.stock;

/**
 * 股票详情中的竞猜信息(客户端不读取任何字段)
 */
public class Stockbet {
}
