/*
 * Holds the SDK's ad configuration as a process-wide singleton. load stores the app id and
 * requests remote config through ConfigRequestTask, up to three attempts per load.
 * requestTaskResult then saves the returned platforms, ads and token in PreferenceStore and hands
 * the platforms to the ConfigListener. Later lookups read the ads list, cached in fields and
 * reloaded lazily from preferences, and build AdConfig objects either by weighted random choice
 * among an entry's items or by rotating past an item that just failed. Failures passed to
 * addAdIdLimit become per-ad-id expiry times that block that id until they pass; sharedPreferences
 * is set only in load, so load has to run before any write.
 */
package com.zj.zjsdk.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjsdk.core.AppInfo;
import com.zj.zjsdk.core.DeviceId.DeviceIdHolder;
import com.zj.zjsdk.core.PreferenceStore;
import com.zj.zjsdk.core.net.ConfigRequestTask;
import com.zj.zjsdk.core.net.callback.TaskResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements TaskResultCallback so that every ConfigRequestTask started by updateConfig reports
 * back into requestTaskResult on this same instance.
 */
public class ZjSdkConfig implements TaskResultCallback {

	public static boolean hasInit = false;
	public static String zjAppId;
	public String zj_appId;
	public static boolean isDebug = false;

	private static ZjSdkConfig instance = null;
	private static HashSet<String> errorAdIds = new HashSet<String>();

	/**
	 * token
	 */
	private String xToken = "xToken";
	/**
	 * Both tokens are sent with every config request by getParams and both are seeded from the
	 * stored "token" key: xToken by the constructor, token by load. Only token is replaced by
	 * setToken when a response carries one.
	 */
	private String token = "token";
	
	private ZjSdkConfig() {
		// Runs before load has set sharedPreferences, so on first creation getStringWith catches
		// the failure, returns null, and xToken keeps its default.
		String token = getStringWith("token");
		if (token != null) {
			xToken = token;
		}
	}

	/**
	 * Lazily creates the single instance, taking the class lock only while the instance is still
	 * null.
	 */
	public static ZjSdkConfig instance() {
		if (instance == null) {
			synchronized (ZjSdkConfig.class) {
				if (instance == null) {
					Log.d("test", "ZjSdkConfig.null == instance");
					instance = new ZjSdkConfig();
				}
			}
		}
		return instance;
	}

	private PreferenceStore sharedPreferences;
	Context context;
	private ConfigListener listener;

	private JSONArray platforms;
	private JSONArray ads;
	/**
	 * Lazily loaded map from ad id to the epoch millisecond until which that id is blocked;
	 * isAdIdValid reads it and addAdIdLimit writes it back to preferences.
	 */
	HashMap<String, Long> adIDLimitRules;
	
	public void load(final Context context, String appId, final ConfigListener listener) {
		this.context = context;
		this.zj_appId = appId;
		zjAppId = zj_appId;
		this.listener = listener;
		this.sharedPreferences = PreferenceStore.getInstance(context);
		String token = getStringWith("token");
		if (!TextUtils.isEmpty(token)) {
			this.token = token;
		}
		setZjAppId(appId);
		// Resetting the counter gives every load call a fresh three request attempts, even after
		// an earlier load used them up.
		updateCount = 0;
		updateConfig();
	}

	/**
	 * Sets when an ad id may be used again: codes 5004 and 6000 with subcode 102006 block it for
	 * five minutes, 5005 until 00:30 local time the next day, 40020 until the next local midnight,
	 * and any other code for 24 hours. Each call overwrites an earlier expiry for the same id and
	 * persists the whole map.
	 */
	public void addAdIdLimit(String adId, int errorCode,int errorSubcode) {
		HashMap<String, Long> rules = getAdIDLimitRules();
		if (errorCode==5004) {
			rules.put(adId, System.currentTimeMillis()+300000);
		}
		else if (errorCode==5005){
	        long time = System.currentTimeMillis();
	        // next local midnight plus half an hour
	        long date = time - (time + TimeZone.getDefault().getRawOffset()) % (1000 * 3600 * 24)
	                + 1000 * 3600 * 24 + 1000*3600/2;
	        rules.put(adId, date);
		}
		else if (errorCode==6000 && errorSubcode==102006){
			rules.put(adId, System.currentTimeMillis() + 300000);
		}
		else if (errorCode==40020){
	        long time = System.currentTimeMillis();
	        // next local midnight
	        long date = time - (time + TimeZone.getDefault().getRawOffset()) % (1000 * 3600 * 24)
	                + 1000 * 3600 * 24;
	        rules.put(adId, date);   			
		}
		else {
			rules.put(adId, System.currentTimeMillis() + 24 * 60 * 60 * 1000);
		}

		setAdIDLimitRules(rules);

	}

	/**
	 * Picks the first usable item; the picked item is moved to the end of the
	 * item list so that the next call picks another one.
	 */
	private AdConfig getAdItemConfig(String adId,String type,JSONObject ady,String errorAdId,String platform,JSONArray arrayr) {
		AdConfig config = null;
		if (ady == null) {
			return config;
		}
		try {
			JSONArray items = ady.getJSONArray("items");
			if (items == null) {
				return config;
			}
			JSONArray array = new JSONArray();
			JSONObject errorItem = null;
			// With items [A, B, C] and errorAdId A, A is kept in place; if B is valid it is picked
			// and the list becomes [A, C, B], and if B is blocked C is picked. When no item
			// qualifies, config stays null and the order is left unchanged.
			for (int y = 0; y < items.length(); y++) {
				JSONObject itemo = items.getJSONObject(y);
				String adid = itemo.getString("adId");
				// With no failed id the first item wins even if its ad id is currently blocked;
				// limit rules are only consulted on the retry path.
				if (errorAdId==null && errorItem==null) {
					config = new AdConfig(adId,type,itemo);
					errorItem = itemo;
				}
				else if (!adid.equals(errorAdId) && isAdIdValid(adid) && errorItem==null) {
					Log.i("getAdItemConfig=======:", adid+"<:>"+(errorAdId==null?"null":errorAdId));
					config = new AdConfig(adId,type,itemo);
					errorItem = itemo;
				}
				else {
					array.put(itemo);
				}
			}
			// ady is an element of arrayr, so replacing its items edits the cached ads list in
			// place, and setAds then writes the whole list back to preferences. An exception part
			// way through returns any config already built without reordering.
			if (errorItem != null) {
				array.put(errorItem);
				ady.putOpt("items", array);
				setAds(arrayr);
			}
		} catch (Exception e) {
		}
		return config;
	}	
	
	/**
	 * True when the id has no rule or its expiry time is strictly in the past; an id whose expiry
	 * equals the current millisecond is still blocked.
	 */
	public boolean isAdIdValid(String adId) {
		HashMap<String, Long> rules = getAdIDLimitRules();
		if (rules.containsKey(adId) == false) {
			return true;
		}
		Long timestamp = rules.get(adId);
		long currentTimeStamp = System.currentTimeMillis();
		if (currentTimeStamp > timestamp) {
			return true;
		}
		return false;
	}

	/**
	 * Returns an AdConfig for the first entry matching both zj_adID and type, choosing among its
	 * items by weight; entries missing either key are skipped, and null is returned when nothing
	 * matches or no ads are stored.
	 */
	public AdConfig getAdConfig(String zj_adID,String type) {
		AdConfig config = null;

		JSONArray arrayr = getAds();
		if (arrayr == null) {
			return config;
		}
		JSONObject ady = null;
		for (int i = 0; i < arrayr.length(); i++) {
			try {
				ady = arrayr.getJSONObject(i);
				String adId = ady.getString("zj_adID");
				String type1 = ady.getString("type");
				if (zj_adID.equals(adId) && type.equals(type1)) {
					config = new AdConfig(ady);
					break;
				}
			} catch (Exception e) {
			}
		}
		return config;
	}

	/**
	 * Same lookup as the two-argument form, but the item is chosen by getAdItemConfig, which skips
	 * errorAdId and blocked ids instead of using weights.
	 */
	public AdConfig getAdConfig(String zj_adID,String type,String errorAdId,String platform) {
		AdConfig config = null;

		JSONArray arrayr = getAds();
		if (arrayr == null) {
			return config;
		}
		JSONObject ady = null;
		for (int i = 0; i < arrayr.length(); i++) {
			try {
				ady = arrayr.getJSONObject(i);
				String adId = ady.getString("zj_adID");
				String type1 = ady.getString("type");
				if (zj_adID.equals(adId) && type.equals(type1)) {
					config = getAdItemConfig(zj_adID,type,ady,errorAdId,platform,arrayr);
					break;
				}
			} catch (Exception e) {
			}
		}
		return config;
	}

	/**
	 * Reads the app id back from preferences and overwrites the field with it, so it returns what
	 * setZjAppId stored during load.
	 */
	private String getZjAppId() {
		zj_appId = getStringWith("zj_appId");
		Log.d("main", "getZjAppId.deviceid=" + zj_appId);
		return zj_appId;
	}
	
	/**
	 * Returns the zj_adID of the first entry whose type matches, or an empty string when no ads
	 * are stored or none match.
	 */
	public String getTypeAdId(String type) {
		JSONArray array = getAds();
		if (array==null) {
			return "";
		}
		JSONObject ady = null;
		for (int i = 0; i < array.length(); i++) {
			try {
				ady = array.getJSONObject(i);
				String adId = ady.getString("zj_adID");
				String type1 = ady.getString("type");
				if (type.equals(type1)) {
					return adId;
				}
			} catch (Exception e) {
			}
		}			
		return "";
	}

	/**
	 * Matches on zj_adID alone, without checking type, and saves the list again after each
	 * matching entry.
	 */
	public void updateAdConfig(String req_id,JSONObject config) {
		JSONArray arrayr = getAds();
		if (arrayr == null) {
			return;
		}
		Log.d("test", "testload.updateAdConfig=" + arrayr.toString());
		JSONObject ady = null;
		for (int i = 0; i < arrayr.length(); i++) {
			try {
				ady = arrayr.getJSONObject(i);
				String adId = ady.getString("zj_adID");
				if (adId.equals(req_id)) {
					JSONArray items = ady.getJSONArray("items");
					// Replaces the first item of the entry; on an empty items array index 0 is
					// appended instead.
					items.put(0, config);
					setAds(arrayr);
				}
			} catch (Exception e) {
			}
		}
	}


	
	/**
	 * 平台
	 */
	public JSONArray getPlatforms() {
		// Served from the field after the first read; null when nothing was stored or the stored
		// text fails to parse.
		if (platforms == null) {
			platforms = getJSONArrayWith("platforms");
		}
		return platforms;
	}

	private void setPlatforms(JSONArray array) {
		this.platforms = array;
		setJSONArrayWith("platforms", array);
	}

	/**
	 * adID 基本信息
	 */
	private JSONArray getAds() {
		if (ads == null) {
			ads = getJSONArrayWith("ads");
		}
		return ads;
	}

	/**
	 * Records the save time under "init_date" with a synchronous commit before storing the ads
	 * JSON through the shared store.
	 */
	private void setAds(JSONArray array) {
		this.ads = array;
		PreferenceStore store = this.sharedPreferences;
		long currentTimeMillis = System.currentTimeMillis();
		SharedPreferences.Editor editor = store.getPreferences(store.context).edit();
		editor.putLong("init_date", currentTimeMillis);
		editor.commit();
		setJSONArrayWith("ads", array);
	}

	/**
	 * adID 频率限制
	 */

	private HashMap<String, Long> getAdIDLimitRules() {
		// Parsed once from the stored "ZJ_AdIDLimitRules" JSON and then served from the field, so
		// writes must go through setAdIDLimitRules to keep both copies equal.
		if (adIDLimitRules == null) {
			JSONObject object = getJSONObjectWith("ZJ_AdIDLimitRules");
			adIDLimitRules = AdIdLimitParser.parse(object);
		}
		return adIDLimitRules;
	}

	private void setAdIDLimitRules(HashMap<String, Long> map) {
		adIDLimitRules = map;
		// Stored as a JSON object whose keys are ad ids and whose values are expiry times in epoch
		// milliseconds.
		setStringWith("ZJ_AdIDLimitRules", new JSONObject(map).toString());
	}

	/**
	 * Token
	 */
	private void setToken(String token) {
		this.token = token;
		setStringWith("token", token);
	}

	public interface ConfigListener {
		void onPlatformsReady(JSONArray platforms);
	}

	/**
	 * Non-static inner class, so every instance belongs to the singleton and the weighted
	 * constructor shares its weightList.
	 */
	public final class AdConfig {
		public String adId;
		public String platform;
		public JSONObject params;
		public String zjAdId;
		public String type;
		
		/**
		 * Builds from one chosen item. If adId, platform or params is missing it returns early,
		 * and the click and interface fields keep their defaults.
		 */
		public AdConfig(String zj_adID,String type,JSONObject ady) {
			try {
				zjAdId = zj_adID;
				this.type = type;
				adId = ady.getString("adId");
				platform = ady.getString("platform");
				params = ady.getJSONObject("params");
			} catch (Exception e) {
				return;
			}
			try {
				if (params != null) {
					interfaceType = params.getInt("interfaceType");
				}
			} catch (Exception e) {
			}
			try {
				if (params != null) {
					clickSwitch = params.optInt("click_switch",0);
				}
			} catch (Exception e) {
			}
			try {
				if (params != null) {
					clickDelay = params.optInt("click_delay",500);
				}
			} catch (Exception e) {
			}
			try {
				if (params != null) {
					clickDuration = params.optInt("click_duration",1500);
				}
			} catch (Exception e) {
			}
		}

		/**
		 * Builds from a whole ads entry: a single item is used directly, and several items are
		 * picked at random, by weight when every item has one.
		 */
		public AdConfig(JSONObject ady) {
			// Each break lN jumps to the code after block lN, which reads interfaceType and the
			// click settings from params and returns. The four copies of that code behave the
			// same.
			l1: {
				l2: {
					l3: {
						l4: {
							try {
								zjAdId = ady.getString("zj_adID");
								type = ady.getString("type");
								try {
									JSONArray items = ady.getJSONArray("items");
									if (items==null) {
										return;
									}
									// An empty items array leaves adId and platform null, so
									// isValid returns false.
									if (items.length() <= 0) {
										return;
									}
																
									if (items.length() == 1) {
										JSONObject ad = items.getJSONObject(0);
										adId = ad.getString("adId");
										platform = ad.getString("platform");
										params = ad.getJSONObject("params");
										break l1;
									}
									else {
										// weightList belongs to the enclosing ZjSdkConfig and is
										// cleared before every multi-item pick, so entries from an
										// earlier call never count.
										weightList.clear();
										for (int j=0;j<items.length();j++) {
											try {
												WeightedItem w = new WeightedItem();
												w.item = (JSONObject) items.get(j);
												w.weight = ((JSONObject) items.get(j)).getJSONObject("params").getInt("weight");
												weightList.add(w);
											}
											catch (Exception e) {
												Log.d("main","random1.e="+e.toString());
												// One item without a numeric params.weight discards
												// all weights, and the pick falls back to a uniform
												// random index.
												weightList.clear();
												break;
											}
										}

										if (weightList.size()==0) {
											// Math.random() is below 1, so n lies in 0 to
											// items.length() - 1.
											int n = (int)(Math.random()*items.length());
											Log.d("main","random1="+n);									
											
											JSONObject ad = items.getJSONObject(n);
											adId = ad.getString("adId");
											platform = ad.getString("platform");
											params = ad.getJSONObject("params");
											break l2;
										}
															
										Integer m = 0;
										for (WeightedItem wc:weightList) {
											m += wc.weight;
										}
										if (m<=0) {
											int n = (int)(Math.random()*items.length());
											Log.d("main","random1="+n);									
											
											JSONObject ad = items.getJSONObject(n);
											adId = ad.getString("adId");
											platform = ad.getString("platform");
											params = ad.getJSONObject("params");
											break l3;
										}
										// Example with weights 2, 3, 5: the total is 10 and n is
										// drawn from 0 to 9. For n = 4 the walk checks [0,2) and
										// then [2,5), and picks the second item. A zero-weight
										// item spans an empty range and is never picked while the
										// total is positive.
										Integer n = new Random().nextInt(m);
										m = 0;
										Log.d("main","random1.m="+m+",,n="+n);
										for (WeightedItem wc:weightList) {
											Log.d("main","random2.m="+m+",,n="+n+",wc.getWeight()="+wc.weight);	
											if (m<=n && n<m+wc.weight) {
												JSONObject ad = wc.item;
												adId = ad.getString("adId");
												platform = ad.getString("platform");
												params = ad.getJSONObject("params");
												break l4;
											}
											m += wc.weight;
										}
										return;
									}

								}
								catch(Exception e) {
									Log.d("main","random122.e="+e.toString());
									return;
								}
							}
							catch (Exception e) {
								Log.d("main","random133.e="+e.toString());
								return;
							}
						}
						try {
							if (params != null) {
								interfaceType = params.getInt("interfaceType");
							}
						} catch (Exception e) {
						}
						try {
							if (params != null) {
								clickSwitch = params.optInt("click_switch",0);
							}
						} catch (Exception e) {
						}
						try {
							if (params != null) {
								clickDelay = params.optInt("click_delay",500);
							}
						} catch (Exception e) {
						}
						try {
							if (params != null) {
								clickDuration = params.optInt("click_duration",1500);
							}
						} catch (Exception e) {
						}
						return;
					}
					try {
						if (params != null) {
							interfaceType = params.getInt("interfaceType");
						}
					} catch (Exception e) {
					}
					try {
						if (params != null) {
							clickSwitch = params.optInt("click_switch",0);
						}
					} catch (Exception e) {
					}
					try {
						if (params != null) {
							clickDelay = params.optInt("click_delay",500);
						}
					} catch (Exception e) {
					}
					try {
						if (params != null) {
							clickDuration = params.optInt("click_duration",1500);
						}
					} catch (Exception e) {
					}
					return;

				}
				try {
					if (params != null) {
						interfaceType = params.getInt("interfaceType");
					}
				} catch (Exception e) {
				}
				try {
					if (params != null) {
						clickSwitch = params.optInt("click_switch",0);
					}
				} catch (Exception e) {
				}
				try {
					if (params != null) {
						clickDelay = params.optInt("click_delay",500);
					}
				} catch (Exception e) {
				}
				try {
					if (params != null) {
						clickDuration = params.optInt("click_duration",1500);
					}
				} catch (Exception e) {
				}
				return;
			}
			try {
				if (params != null) {
					interfaceType = params.getInt("interfaceType");
				}
			} catch (Exception e) {
			}
			try {
				if (params != null) {
					clickSwitch = params.optInt("click_switch",0);
				}
			} catch (Exception e) {
			}
			try {
				if (params != null) {
					clickDelay = params.optInt("click_delay",500);
				}
			} catch (Exception e) {
			}
			try {
				if (params != null) {
					clickDuration = params.optInt("click_duration",1500);
				}
			} catch (Exception e) {
			}
		}

		/**
		 * These defaults are set before either constructor body runs and remain whenever params is
		 * missing or lacks the matching key.
		 */
		public int interfaceType = 1;
		public int clickSwitch = 0;
		public int clickDelay = 500;
		public int clickDuration = 1500;
		
		/**
		 * A config counts as usable only when both adId and platform are non-empty; params is not
		 * checked.
		 */
		public final boolean isValid() {
			if (adId == null || adId.equals("")) {
				return false;
			}
			if (platform == null || platform.equals("")) {
				return false;
			}
			return true;
		}
	}
	
	public final class WeightedItem {
		JSONObject item;
	    int weight;
	}
	/**
	 * Scratch list used only by the weighted AdConfig constructor; each element pairs an item with
	 * its weight.
	 */
	List<WeightedItem> weightList = new ArrayList<WeightedItem>();

	/**
	 * 更新配置
	 */
	int updateCount;

	/**
	 * Starts at most three requests per load; each result comes back through requestTaskResult,
	 * which calls here again to retry.
	 */
	private void updateConfig() {
		if (updateCount < 3) {
			ConfigRequestTask requestTask = new ConfigRequestTask(zj_appId, this);
			requestTask.execute(getParams());
			updateCount++;
		}
	}

	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appPkgName", AppInfo.getPackageName(context));
		params.put("applicationId", AppInfo.getApplicationId(context));
		params.put("appName", AppInfo.getAppName(context));
		params.put("appVer", AppInfo.getVersionName(context));
		params.put("sdkVer", AppInfo.getSdkVersion());
		// Each device id is sent only when it is non-empty and not the text "null"; otherwise a
		// fixed placeholder string is sent under the same key.
		if (TextUtils.isEmpty(DeviceIdHolder.getInstance().mdId) == false && "null".equals(DeviceIdHolder.getInstance().mdId) == false) {
			params.put("mdid", DeviceIdHolder.getInstance().mdId);
		} else {
			params.put("mdid", "12efre63fd");
		}
		if (TextUtils.isEmpty(DeviceIdHolder.getInstance().oaId) == false && "null".equals(DeviceIdHolder.getInstance().oaId) == false) {
			params.put("oaid", DeviceIdHolder.getInstance().oaId);
		} else {
			params.put("oaid", "2er234536");
		}
		if (TextUtils.isEmpty(DeviceIdHolder.getInstance().vaId) == false && "null".equals(DeviceIdHolder.getInstance().vaId) == false) {
			params.put("vaid", DeviceIdHolder.getInstance().vaId);
		} else {
			params.put("vaid", "335fg45fwe");
		}
		if (TextUtils.isEmpty(DeviceIdHolder.getInstance().aaId) == false && "null".equals(DeviceIdHolder.getInstance().aaId) == false) {
			params.put("aaid", DeviceIdHolder.getInstance().aaId);
		} else {
			params.put("aaid", "4sf4sdag");
		}
		// getZjAppId reads from preferences, so this depends on setZjAppId having stored the id
		// earlier in load.
		params.put("appId", getZjAppId());
		Log.d("main", "zj_appId.deviceid=" + getZjAppId()+",,app="+zjAppId);
		params.put("xToken", xToken);
		params.put("token", token);
		return params;
	}

	@Override
	public void requestTaskResult(JSONObject result, String error) {
		// A null result retries without notifying the listener, until the third request has
		// failed: the listener then gets the platforms stored by an earlier load, if any.
		if (result == null) {
			if (updateCount >= 3 && listener != null) {
				listener.onPlatformsReady(getPlatforms());
			}
			updateConfig();
			return;
		}
		// The finally block runs on every non-null result, including the early return after a
		// retry, so the listener can be called more than once for one load.
		try {
			try {
				platforms = result.getJSONArray("platforms");
				if (platforms != null) {
					setPlatforms(platforms);
				}
				ads = result.getJSONArray("ads");
				if (ads != null) {
					setAds(ads);
				}
			} catch (Exception e) {
				// A missing "platforms" or "ads" key lands here. If platforms was already saved
				// but ads failed, the listener in finally receives the new platforms while the
				// retry is pending.
				updateConfig();
				return;
			}
			try {
				String token = result.getString("token");
				if (token != null) {
					setToken(token);
				}
			} catch (Exception e) {
			}
		} finally {
			// Passes the platforms field, which holds the response value when parsing reached it
			// and otherwise the value cached from an earlier read, possibly null.
			if (listener != null) {
				listener.onPlatformsReady(platforms);
			}
		}
	}

	/**
	 * Returns null for a missing key and for any failure, including calls before load has set
	 * sharedPreferences.
	 */
	private String getStringWith(String key) {
		try {
			String str = sharedPreferences.getString(key);
			if (str != null) {
				return str;
			}
		} catch (Exception e) {
		}
		return null;
	}

	private JSONArray getJSONArrayWith(String key) {
		try {
			String str = sharedPreferences.getString(key);
			if (str != null) {
				return new JSONArray(str);
			}
		} catch (Exception e) {
		}
		return null;
	}

	private JSONObject getJSONObjectWith(String key) {
		try {
			String str = sharedPreferences.getString(key);
			if (str != null) {
				return new JSONObject(str);
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Null keys or values are ignored, so a null never erases a stored value.
	 */
	private void setStringWith(String key, String value) {
		if (key != null && value != null) {
			sharedPreferences.putString(key, value);
		}
	}

	private void setJSONArrayWith(String key, JSONArray array) {
		if (key != null && array != null) {
			sharedPreferences.putString(key, array.toString());
		}
	}

	/**
	 * Stores the id under "zj_appId" so that getZjAppId, and through it getParams, reads the same
	 * value back.
	 */
	private void setZjAppId(String id) {
		zj_appId = id;
		Log.d("main", "setZjAppId.deviceid=" + zj_appId);
		setStringWith("zj_appId", zj_appId);
	}
}
