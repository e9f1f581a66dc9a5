/*
 * Holds the data for one ad event report: platform and ad identifiers, a load time and two other
 * timestamps, trade id, user id and the current event. setEvent and setEventMessage replace that
 * event. toJson serializes it, and EventReporter reads it through eventObj when signing a report.
 */
package com.zj.zjsdk.adapter.request;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class AdLog{
    public boolean hasPushed;

    public long cTime;
    //展示时间
    public long sTime;
    //加载时间
    public long lTime;
    //渠道平台
    public String pm;
    //渠道平台ID
    public String pmId;
    //当前广告的标识
    public String adId;
    //交易id
    public String tradeId = "";
    //当前广告的类型
    public String adType = "ZjAd";
    //事件Link
    protected ArrayList<Event> eventLinks;
    //单事件对象
    public Event eventObj;
    //用户的标示
    public String userId;

    /**
     * The constructor is package-private, so only classes in this package can subclass it. lTime
     * is stamped here, while sTime and cTime stay 0 until a caller sets them.
     */
    AdLog(String pm, String pm_id) {
        this.pm = pm;
        this.pmId = pm_id;
        this.eventLinks = new ArrayList<>();

        lTime = System.currentTimeMillis();
    }

    public String toJson(){
        String data = null;
        JSONObject obj = new JSONObject();

        try{
            obj.put("zj_adID",adId);
            obj.put("ad_type",adType);
            obj.put("zj_pm",pm);
            obj.put("zj_pm_id",pmId);
            obj.put("l_time",lTime);
            obj.put("s_time",sTime);
            obj.put("c_time",cTime);
            obj.put("trade_id",tradeId);
            // setEvent and setEventMessage keep at most one entry, so the "event" key ends up
            // holding the current event.
            for(Event event: eventLinks){
                JSONObject e = event.toJson();
                if(e!= null)
                    obj.put("event",e);
            }
            data = obj.toString();
        }catch (Exception e){

        }
        // Any JSON failure is swallowed and null is returned. userId and hasPushed are never
        // written.
        return data;
    }

    /**
     * 全新事件调度
     * @param event
     */
    public final void setEvent(String event){
        // Clearing the list makes each call replace the event rather than append one. The event
        // name doubles as the message, and eventLinks and eventObj get separate Event objects
        // whose times may differ by a millisecond.
        eventLinks.clear();
        eventLinks.add(new Event(event, event));
        eventObj = new Event(event, event);
    }
    public final void setEventMessage(String event, String message){
        eventLinks.clear();
        eventLinks.add(new Event(event, message));
        eventObj = new Event(event, message);
    }

    public final class Event{
        //事件标示
        public String eventName;
        //事件的当前属性
        public String message = "";
        //事件的时间
        public long time;

        Event(String event, String message){
            this.eventName = event;
            this.message = message;
            // Creation time in epoch milliseconds.
            this.time = System.currentTimeMillis();
        }

        public final JSONObject toJson(){
            JSONObject obj = new JSONObject();
            try{
                obj.put("event",eventName);
                obj.put("message",message);
                obj.put("times",time);
            }catch (Exception e){
                // Callers skip a null result, so a failed event is left out of the parent JSON.
                obj = null;
            }
            return obj;
        }

        @Override
        public final String toString() {
            return "Event{" +
                    "event='" + eventName + '\'' +
                    ", message='" + message + '\'' +
                    ", times=" + time +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "AdLog{" +
                "hasPushed=" + hasPushed +
                ", zj_adID='" + adId + '\'' +
                ", ad_type='" + adType + '\'' +
                ", zj_pm='" + pm + '\'' +
                ", zj_pm_id='" + pmId + '\'' +
                ", l_time=" + lTime +
                ", s_time=" + sTime +
                ", c_time=" + cTime +
                ", user_id=" + userId +
                ", trade_id='" + tradeId + '\'' +
                ", event_links=" + eventLinks +
                ", event_obj=" + eventObj +
                '}';
    }
}
