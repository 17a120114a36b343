/*
 * Holds one exchange rule: an id sent back when exchanging, and needMark, the points needed per
 * yuan, which HuaFeiExchangeClickListener multiplies by the chosen amount.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import java.io.Serializable;

/**
 * 积分兑换话费规则: 每元话费所需积分
 */
public class CreditGuiZeBO implements Serializable {

	private static final long serialVersionUID = 1L;

	private int guiZeId;
	private int needMark;

	public int getGuiZeId() {
		return guiZeId;
	}

	public void setGuiZeId(int guiZeId) {
		this.guiZeId = guiZeId;
	}

	public int getNeedMark() {
		return needMark;
	}

	public void setNeedMark(int needMark) {
		this.needMark = needMark;
	}
}
