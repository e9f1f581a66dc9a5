/*
 * Extends the event record with reward video fields: play times, duration, end time, reward name
 * and amount, and extra. It serializes them under its own key names and lists all events as an
 * array.
 */
package com.zj.zjsdk.adapter.request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 激励视频广告的事件记录
 */
public final class RewardVideoLog extends AdLog {
    /**
     * adType is fixed to "RewardVideo" for every instance, since the public constructor chains
     * through here.
     */
    private RewardVideoLog(String pm, String pm_id) {
        super(pm, pm_id);
        adType = "RewardVideo";
    }

    public RewardVideoLog(String pm, String pm_id, String user_id, String reward_name, int rew_amount) {
        this(pm, pm_id);
        // loadTime is stamped just after the base constructor stamps lTime, so the two are nearly
        // equal. toJson writes only loadTime.
        loadTime = System.currentTimeMillis();
        this.userId = user_id;
        //奖励的名字
        this.rewardName = reward_name;
        //奖励的数量
        this.rewardAmount = rew_amount;
    }

    //激励视频加载广告时候的时间
    public long loadTime;
    //视频播放开始时间
    public long playStartTime;
    // 一次播放行为结束时间
    public long playEndTime;
    //视频时长
    public long videoDuration;
    //激励视频截止时间
    public long endTime;

    //奖励的名字
    public String rewardName;
    //奖励的数量
    public int rewardAmount;
    //扩展字段
    public String extra;

    @Override
    public final String toJson(){
        String data = null;
        JSONObject obj = new JSONObject();

        try{
            obj.put("zj_adID", adId);
            obj.put("ad_type", adType);
            obj.put("zjpm", pm);
            obj.put("zjpm_id", pmId);
            obj.put("ltimes", loadTime);
            obj.put("etimes", endTime);
            obj.put("pstime", playStartTime);
            obj.put("petime", playEndTime);
            obj.put("vDuration", videoDuration);
            obj.put("userID", userId);
            obj.put("reward_amount", rewardAmount);
            obj.put("reward_name", rewardName);
            // Android's org.json removes a key whose value is null, so an unset rewardName or
            // extra is absent from the output.
            obj.put("extra", extra);

            JSONArray array = new JSONArray();
            for (int j = 0; j < eventLinks.size(); j++) {
                JSONObject e = eventLinks.get(j).toJson();
                if (e != null)
                    array.put(e);
            }
            // Unlike the base class, events go out as the array "event_links". Failed event JSON
            // is skipped, and any error makes toJson return null.
            obj.put("event_links", array);
            data = obj.toString();
        } catch (Exception e) {

        }
        return data;
    }

}
