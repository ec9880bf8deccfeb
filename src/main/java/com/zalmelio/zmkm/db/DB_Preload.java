/*
 * Persists several lists of model objects as JSON text and turns that text back into typed lists.
 * Each list kind has a save method that serializes the list with Gson and writes it under a fixed
 * key through the base class, and a get method that reads the string under the same key and parses
 * it with a matching TypeToken. Every read hands the base class a fallback literal from a field of
 * this class. Only the robot and sector lists have embedded sample JSON as their fallback; the
 * other five fall back to an empty literal. No state is kept here beyond those fallback fields.
 */
package com.zalmelio.zmkm.db;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalmelio.zmkm.model.HomeGameModel;
import com.zalmelio.zmkm.model.HomeNewsModel;
import com.zalmelio.zmkm.model.HomeStockCheckModel;
import com.zalmelio.zmkm.model.HomeStockMarketModel;
import com.zalmelio.zmkm.model.ProjectModel;
import com.zalmelio.zmkm.model.RobotModel;
import com.zalmelio.zmkm.model.StocksectionModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Seven list kinds each use one key for both reading and writing; changing the key on only one
 * side of a pair would stop the get method from seeing what the save method stored.
 */
public class DB_Preload extends DB_Base{

	/**
	 * Java requires super(context) to run first, so the store name is assigned only after the base
	 * constructor has returned.
	 */
	public DB_Preload(Context context){
		super(context);
		setDb_Name("DB_Preload");
	}
	
	/**
	 * Fallback JSON for getPreRobot with four robot entries, ids 8 to 11. Only id 9 carries a
	 * nested fundStockInfoList, of five stocks, so the other three parse with that list absent.
	 */
	String prerobot = "[ { createTime: 1484668800000, data_name: \"累计诊断次数\", " + 
			"datas: \"14512次\", icon: \"http://img.example/1483587156.png\", " + 
			"id: 8, name: \"个股诊断机器人\", publish: 1, url: \"http://m.example/fund/check?_vn=1\" }, " + 
			"{ createTime: 1484668800000, data_name: \"长城电工000666\", datas: \"321\", " + 
			"fundStockInfoList: [ { code: \"300371\", fundName: \"汇中股份\", increaseRate: 0.01, " + 
			"monthInCome: 0.119, percent: \"11.30 %\", priceNow: 3260, rate: 11.3, " + 
			"share_num: 2200 }, { code: \"000737\", fundName: \"南风化工\", increaseRate: 0, " + 
			"monthInCome: -0.055, percent: \"9.00 %\", priceNow: 694, rate: 9, " + 
			"share_num: 8500 }, { code: \"600790\", fundName: \"轻纺城\", increaseRate: 0, " + 
			"monthInCome: -0.018, percent: \"10.30 %\", priceNow: 700, rate: 10.3, " + 
			"share_num: 10800 }, { code: \"600455\", fundName: \"博通股份\", increaseRate: 0.04, " + 
			"monthInCome: -0.054, percent: \"9.70 %\", priceNow: 4899, rate: 9.7, " + 
			"share_num: 1400 }, { code: \"000881\", fundName: \"中广核技\", increaseRate: 0, " + 
			"monthInCome: -0.022, percent: \"9.50 %\", priceNow: 2605, rate: 9.5, " + 
			"share_num: 2600 } ], icon: \"http://img.example/1483587158.png\", " + 
			"id: 9, name: \"智能选股机器人\", publish: 1, url: \"http://m.example/fund/newdetail/510?_vn=1\" }, " + 
			"{ createTime: 1484668800000, data_name: \"累计操盘次数\", datas: \"474次\", " + 
			"icon: \"http://img.example/1483587157.png\", id: 10, name: \"智能操盘机器人\", " + 
			"publish: 1, url: \"http://m.example/stockassistant?_vn=1\" }, { createTime: 1484668800000, " + 
			"data_name: \"α京津冀\", datas: \"26.63%\", icon: \"http://img.example/1483587159.png\", " + 
			"id: 11, name: \"板块轮动机器人\", publish: 1, url: \"http://m.example/fund/stocksection?_vn=1\" } ]";
	
	public List<RobotModel> getPreRobot(){
		// The embedded literal is passed as the second argument, so the first read can be
		// satisfied without any prior save.
		String json = getSaveString("prerobot", prerobot);
		// An anonymous TypeToken subclass keeps the element type past erasure, so Gson builds
		// RobotModel objects rather than generic maps.
		Type type = new TypeToken<ArrayList<RobotModel>>(){}.getType();
		// A new Gson instance is made on every call, so concurrent calls share no parser state.
		return new Gson().fromJson(json, type);
	}
	
	/**
	 * Gson turns a null list into the text null, and parsing that text back gives null, not the
	 * embedded literal.
	 */
	public void savePreRobot(List<RobotModel> list){
		String json = new Gson().toJson(list);
		setSaveString("prerobot", json);
	}
	
	/**
	 * Fallback JSON for getPreSection holding five periods ordered by descending endDate. The
	 * first period lists three funds (679, 682, 685) and each later one lists two (679, 682);
	 * every fund carries three stocks even though its stockSize field reads 10.
	 */
	String preSection = "[ { endDate: 1492790400000, fundBriefVo: [ { fundId: 679, name: \"3D打印\", " + 
			"profit: 0.118, profitType: 0, stockSize: 10, stocks: [ { code: \"002222\", " + 
			"increase: 0.020025, name: \"福晶科技\" }, { code: \"300220\", " + 
			"increase: 0.0136491, name: \"金运激光\" }, { code: \"002545\", " + 
			"increase: 0.0126582, name: \"东方铁塔\" } ], winMarket300: -0.18887925, " + 
			"workDays: 878 }, { fundId: 682, name: \"4G概念\", profit: 1.625, " + 
			"profitType: 0, stockSize: 10, stocks: [ { code: \"300068\", " + 
			"increase: 0.0456123, name: \"南都电源\" }, { code: \"300299\", " + 
			"increase: 0.011593, name: \"富春股份\" }, { code: \"600198\", " + 
			"increase: 0.0115431, name: \"大唐电信\" } ], winMarket300: 1.3181207, " + 
			"workDays: 878 }, { fundId: 685, name: \"安防服务\", profit: 0.743, " + 
			"profitType: 0, stockSize: 10, stocks: [ { code: \"002230\", " + 
			"increase: 0.0203956, name: \"科大讯飞\" }, { code: \"002236\", " + 
			"increase: 0.0132492, name: \"大华股份\" }, { code: \"002474\", " + 
			"increase: 0.00906096, name: \"榕基软件\" } ], winMarket300: 0.43612072, " + 
			"workDays: 878 } ], startDate: 1492272000000 }, { endDate: 1489248000000, " + 
			"fundBriefVo: [ { fundId: 679, name: \"3D打印\", profit: 0.118, profitType: 0, " + 
			"stockSize: 10, stocks: [ { code: \"002222\", increase: 0.020025, " + 
			"name: \"福晶科技\" }, { code: \"300220\", increase: 0.0136491, " + 
			"name: \"金运激光\" }, { code: \"002545\", increase: 0.0126582, " + 
			"name: \"东方铁塔\" } ], winMarket300: -0.18887925, workDays: 878 }, " + 
			"{ fundId: 682, name: \"4G概念\", profit: 1.625, profitType: 0, " + 
			"stockSize: 10, stocks: [ { code: \"300068\", increase: 0.0456123, " + 
			"name: \"南都电源\" }, { code: \"300299\", increase: 0.011593, " + 
			"name: \"富春股份\" }, { code: \"600198\", increase: 0.0115431, " + 
			"name: \"大唐电信\" } ], winMarket300: 1.3181207, workDays: 878 } ], " + 
			"startDate: 1488729600000 }, { endDate: 1488643200000, fundBriefVo: [ { " + 
			"fundId: 679, name: \"3D打印\", profit: 0.118, profitType: 0, stockSize: 10, " + 
			"stocks: [ { code: \"002222\", increase: 0.020025, name: \"福晶科技\" }, " + 
			"{ code: \"300220\", increase: 0.0136491, name: \"金运激光\" }, { code: \"002545\", " + 
			"increase: 0.0126582, name: \"东方铁塔\" } ], winMarket300: -0.18887925, " + 
			"workDays: 878 }, { fundId: 682, name: \"4G概念\", profit: 1.625, " + 
			"profitType: 0, stockSize: 10, stocks: [ { code: \"300068\", " + 
			"increase: 0.0456123, name: \"南都电源\" }, { code: \"300299\", " + 
			"increase: 0.011593, name: \"富春股份\" }, { code: \"600198\", " + 
			"increase: 0.0115431, name: \"大唐电信\" } ], winMarket300: 1.3181207, " + 
			"workDays: 878 } ], startDate: 1488124800000 }, { endDate: 1488038400000, " + 
			"fundBriefVo: [ { fundId: 679, name: \"3D打印\", profit: 0.118, profitType: 0, " + 
			"stockSize: 10, stocks: [ { code: \"002222\", increase: 0.020025, " + 
			"name: \"福晶科技\" }, { code: \"300220\", increase: 0.0136491, " + 
			"name: \"金运激光\" }, { code: \"002545\", increase: 0.0126582, " + 
			"name: \"东方铁塔\" } ], winMarket300: -0.18887925, workDays: 878 }, " + 
			"{ fundId: 682, name: \"4G概念\", profit: 1.625, profitType: 0, " + 
			"stockSize: 10, stocks: [ { code: \"300068\", increase: 0.0456123, " + 
			"name: \"南都电源\" }, { code: \"300299\", increase: 0.011593, " + 
			"name: \"富春股份\" }, { code: \"600198\", increase: 0.0115431, " + 
			"name: \"大唐电信\" } ], winMarket300: 1.3181207, workDays: 878 } ], " + 
			"startDate: 1487520000000 }, { endDate: 1487433600000, fundBriefVo: [ { " + 
			"fundId: 679, name: \"3D打印\", profit: 0.118, profitType: 0, stockSize: 10, " + 
			"stocks: [ { code: \"002222\", increase: 0.020025, name: \"福晶科技\" }, " + 
			"{ code: \"300220\", increase: 0.0136491, name: \"金运激光\" }, { code: \"002545\", " + 
			"increase: 0.0126582, name: \"东方铁塔\" } ], winMarket300: -0.18887925, " + 
			"workDays: 878 }, { fundId: 682, name: \"4G概念\", profit: 1.625, " + 
			"profitType: 0, stockSize: 10, stocks: [ { code: \"300068\", " + 
			"increase: 0.0456123, name: \"南都电源\" }, { code: \"300299\", " + 
			"increase: 0.011593, name: \"富春股份\" }, { code: \"600198\", " + 
			"increase: 0.0115431, name: \"大唐电信\" } ], winMarket300: 1.3181207, " + 
			"workDays: 878 } ], startDate: 1486915200000 } ]";
	
	/**
	 * Same read-and-parse pattern as getPreRobot, under the key presection, producing
	 * StocksectionModel objects.
	 */
	public List<StocksectionModel> getPreSection(){
		String json = getSaveString("presection", preSection);
		Type type = new TypeToken<ArrayList<StocksectionModel>>(){}.getType();
		return new Gson().fromJson(json, type);
	}
	
	/**
	 * Writes under presection, the key getPreSection reads, so a saved list takes the place of the
	 * five-period sample on later reads.
	 */
	public void savePreSection(List<StocksectionModel> list){
		String json = new Gson().toJson(list);
		setSaveString("presection", json);
	}
	
	/**
	 * Unlike the two fields above, this fallback carries no sample data.
	 */
	String pregames = "";
	public List<HomeGameModel> getPreGames(){
		// The key games has no pre prefix, unlike prerobot and presection; savePreGames must keep
		// writing under exactly this string.
		String json = getSaveString("games", pregames);
		Type type = new TypeToken<ArrayList<HomeGameModel>>(){}.getType();
		return new Gson().fromJson(json, type);
	}
	
	/**
	 * Serializes with the same type the reader expects, so HomeGameModel fields round-trip by
	 * their Gson names.
	 */
	public void savePreGames(List<HomeGameModel> list){
		String json = new Gson().toJson(list);
		setSaveString("games", json);
	}
	
	/**
	 * Fallback for getPreStockCheck; empty like the games fallback.
	 */
	String prestockcheck = "";
	/**
	 * Elements are the nested VosEntity type, not HomeStockCheckModel itself, so savePreStockCheck
	 * must be given lists of that same nested type.
	 */
	public List<HomeStockCheckModel.VosEntity> getPreStockCheck(){
		String json = getSaveString("stockcheck", prestockcheck);
		Type type = new TypeToken<ArrayList<HomeStockCheckModel.VosEntity>>(){}.getType();
		return new Gson().fromJson(json, type);
	}
	
	/**
	 * Declared beside savePreProject, but only getPreProject reads it.
	 */
	String preproject = "";
	/**
	 * The key homeproject differs from the method name; getPreProject below reads the same key.
	 */
	public void savePreProject(List<ProjectModel> list){
		String json = new Gson().toJson(list);
		setSaveString("homeproject", json);
	}
	
	/**
	 * Parses what savePreProject stored, or the empty preproject fallback when the base class
	 * supplies it.
	 */
	public List<ProjectModel> getPreProject(){
		String json = getSaveString("homeproject", preproject);
		Type type = new TypeToken<ArrayList<ProjectModel>>(){}.getType();
		return new Gson().fromJson(json, type);
	}
	
	/**
	 * Completes the pair begun by getPreStockCheck, writing under its key stockcheck.
	 */
	public void savePreStockCheck(List<HomeStockCheckModel.VosEntity> list){
		String json = new Gson().toJson(list);
		setSaveString("stockcheck", json);
	}
	
	/**
	 * Fallback for getPreStockMarket, again with no sample data.
	 */
	String prestockmarket = "";
	/**
	 * Elements are the nested HomePlanDetailsEntity type, matching what savePreStockMarket
	 * serializes.
	 */
	public List<HomeStockMarketModel.HomePlanDetailsEntity> getPreStockMarket(){
		String json = getSaveString("stockmarket", prestockmarket);
		Type type = new TypeToken<ArrayList<HomeStockMarketModel.HomePlanDetailsEntity>>(){}.getType();
		return new Gson().fromJson(json, type);
	}
	
	/**
	 * Writes under stockmarket, the key getPreStockMarket reads.
	 */
	public void savePreStockMarket(List<HomeStockMarketModel.HomePlanDetailsEntity> list){
		String json = new Gson().toJson(list);
		setSaveString("stockmarket", json);
	}
	
	/**
	 * Fallback for getPreNews, the last of the five kinds with an empty literal.
	 */
	String prenews = "";
	/**
	 * Parses the string stored under news into HomeNewsModel objects.
	 */
	public List<HomeNewsModel> getPreNews(){
		String json = getSaveString("news", prenews);
		Type type = new TypeToken<ArrayList<HomeNewsModel>>(){}.getType();
		return new Gson().fromJson(json, type);
	}
	
	/**
	 * Writes under news, so the next getPreNews call parses this list.
	 */
	public void savePreNews(List<HomeNewsModel> list){
		String json = new Gson().toJson(list);
		setSaveString("news", json);
	}
}
