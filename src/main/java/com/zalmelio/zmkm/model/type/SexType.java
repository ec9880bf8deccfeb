/*
 * Maps stored integer sex codes to enum constants, each carrying a drawable resource id for its
 * icon.
 */
package com.zalmelio.zmkm.model.type;

import com.zalmelio.zmkm.R;

/**
 * 用户性别
 */
public enum SexType {
    未知(0,0), 男(1, R.drawable.ic_male), 女(2,R.drawable.ic_female);
    private int type;
    private int resourceId;
    SexType(int type,int resourceId){
        this.type = type;
        this.resourceId = resourceId;
    }

    public int getType() {
        return type;
    }

    public int getResource() {
        return resourceId;
    }

    /**
     * Linear scan over values(). Any code other than 0, 1 or 2 falls back to 未知, whose resource id
     * is 0, which Android never assigns to a real drawable.
     */
    public static SexType fromType(int type){
        for(SexType sexType:values()){
            if(sexType.getType() == type){
                return sexType;
            }
        }
        return 未知;
    }
}
