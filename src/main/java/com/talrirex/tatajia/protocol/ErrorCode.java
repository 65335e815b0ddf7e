/*
 * Robot fault kinds; the comments number the first six 0 to 5, matching their ordinals, so
 * reordering would break that numbering.
 */
package com.talrirex.tatajia.protocol;

public enum ErrorCode {
	NO_ERRORS                       // 当前错误型号为 0
		
	,PROSECUTORS_FAULT              // 当前错误型号为 1
	
	,THE_SWEEP_FAULT                // 当前错误型号为 2
	
	,LOW_BATTERY                    // 当前错误型号为 3
	
	,LEFT_AND_RIGHT_WHEEL_FAILURE   // 当前错误型号为 4
	
	,DUST_BOX_FAULT                 // 当前错误型号为 5
	
	,ROBOT_ERROR_FLOATING
	
	,ROBOT_ERROR_FAN				// 当风机故障时，报这个状态
	
	,ROBOT_ERROR_BRUSH				// 当边刷故障时，报这个状态
	
	,ROBOT_ERROR_COLLISION 		 // 当碰撞模块故障时，报这个状态
}
