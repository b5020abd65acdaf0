/*
 * Carries a message addressed to an actor by name, with optional string parameters, a scene2d
 * Action and any object. The factories wrap the constructors, and the parameter map is either
 * supplied by the caller or created lazily by addParam.
 */
package cn.belvinex.puzzle.event;

import com.badlogic.gdx.scenes.scene2d.Action;

import java.util.HashMap;

public class CHUIData {

	public HashMap<String, String> dataMap; // 消息参数
	public String targetActorName;
	private Action uiAction;  //action动作
    private Object object;   //消息携带对象
	
	public static CHUIData createChuiData(String targetActorName){
		return new CHUIData(targetActorName);
	}
	
    public static CHUIData createChuiData(String targetActorName, Action action){
        CHUIData data = new CHUIData(targetActorName);
        data.setAction(action);
        return data;
    }
	
	public static CHUIData createChuiData(String targetActorName, HashMap<String, String> dataMap){
		return new CHUIData(targetActorName,dataMap);
	}
	
	public CHUIData(String targetActorName, HashMap<String, String> paramMap) {
		this.targetActorName = targetActorName;
		// The caller's map is stored by reference, so later changes to it show through getValue.
		dataMap = paramMap;
	}

	public CHUIData(String targetActorName){
		this.targetActorName = targetActorName;
	}
	
	/**
	 * 添加参数
	 * @param key        参数key
	 * @param value      参数值
	 */
	public void addParam(String key, String value) {
		// The name-only constructors leave the map null, so it is created on the first parameter.
		if (dataMap == null) {
			dataMap = new HashMap<String, String>();
		}
		dataMap.put(key, value);
	}
	
	/**
	 * 携带特殊动画效果
	 * @param uiAction     动画动作
	 */
	public void setAction(Action uiAction){
		this.uiAction = uiAction;
	}

	/**
	 * 获取动画
	 * @return 携带的动画动作
	 */
	public Action getAction(){
		return uiAction;
	}
	
	public String getValue(String key){
		// This needs a map from the constructor or addParam, otherwise dataMap is null and this
		// throws NullPointerException. A missing key returns null.
		return dataMap.get(key);
	}

	public Object getDataObject() {
		return object;
	}

	public void setDataObject(Object object) {
		this.object = object;
	}
}
