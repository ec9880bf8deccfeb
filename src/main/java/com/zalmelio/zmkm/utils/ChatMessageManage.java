/*
 * Turns one received mixed-message item into a Message for the chat list. Type "txt" becomes a
 * received text message. Type "json" is routed by its render code to a card type, with the payload
 * taken from the matching getter. Any other type, or an unknown render code, returns a Message
 * with no type or body set. Render 9 with no grade changes returns null, so callers must drop null
 * results.
 */
package com.zalmelio.zmkm.utils;

import com.zalmelio.zmkm.model.chat.Message;
import com.zalmelio.zmkm.model.chat.MixtureMessage;

import java.util.List;

public class ChatMessageManage{

    /**
     * The checks are separate ifs rather than else-if. A type string equals at most one literal
     * and a render code at most one number, so at most one branch fills the message. Render codes
     * 1 and 7 both produce STOCK_NEWS from getMessageNews.
     */
    public static Message filterMessage(MixtureMessage.BodieEntity msgItem){
        Message backMessage = new Message();
        if("txt".equals(msgItem.getType())){ //消息
            backMessage.setType(Message.MessageType.TEXT_RECEIVE);
            backMessage.setBody(msgItem.getMsg());
        }

        if("json".equals(msgItem.getType())){ //卡片
            if(0 == msgItem.getRender()){ //个股
                backMessage.setType(Message.MessageType.STOCK_DETAILS);
                backMessage.setBody(msgItem.getStockDetails());
            }

            if(1 == msgItem.getRender()){ //今日热点个股资讯
                backMessage.setType(Message.MessageType.STOCK_NEWS);
                backMessage.setBody(msgItem.getMessageNews());
            }

            if(2 == msgItem.getRender()){ //当日热点个股
                backMessage.setType(Message.MessageType.HOT_STOCK);
                backMessage.setBody(msgItem.getHotStock());
            }

            if(3 == msgItem.getRender()){ //曹盘
                // For render 3, getCaopan must be non-null.
                MixtureMessage.Caopan caopan = msgItem.getCaopan();
                // hasCreated 0 gives the create card and 1 gives the details card. Any other value
                // leaves the type and body unset.
                if(caopan.getHasCreated() == 0){ //创建曹盘
                    backMessage.setType(Message.MessageType.CAOPAN_CREATE);
                    backMessage.setBody(caopan);
                }
                if(1 == caopan.getHasCreated()){ //详情曹盘
                    backMessage.setType(Message.MessageType.CAOPAN_DETAILS);
                    backMessage.setBody(caopan);
                }
            }

            if(4 == msgItem.getRender()){ //webview
                backMessage.setType(Message.MessageType.WEBVIEW);
                backMessage.setBody(msgItem.getWebDetails());
            }

            if(5 == msgItem.getRender()){ //今日热点个股
                backMessage.setType(Message.MessageType.STOCK_PULLUP);
                backMessage.setBody(msgItem.getStockPullup());
            }

            if(6 == msgItem.getRender()){ //欲购股票
                backMessage.setType(Message.MessageType.ASK_STOCK);
                backMessage.setBody(msgItem.getAskStock());
            }

            if(7 == msgItem.getRender()){ //今日热点策略资讯
                backMessage.setType(Message.MessageType.STOCK_NEWS);
                backMessage.setBody(msgItem.getMessageNews());
            }

            if(8 == msgItem.getRender()){ //当日热股
                backMessage.setType(Message.MessageType.DAY_TOPSTOCK);
                backMessage.setBody(msgItem.getDayTopStock());
            }

            if(9 == msgItem.getRender()){ //持仓变更,如果列表为空，则过滤掉
                backMessage.setType(Message.MessageType.GRADE_CHANGE);
                List<MixtureMessage.GradeChange> changes = msgItem.getGradeChange();
                // An empty or null list yields null instead of a GRADE_CHANGE message with nothing
                // to show.
                if(changes!=null&&changes.size()>0){
                    backMessage.setBody(msgItem.getGradeChange());
                }else{
                    backMessage = null;
                }
            }

        }

        return backMessage;
    }




}
