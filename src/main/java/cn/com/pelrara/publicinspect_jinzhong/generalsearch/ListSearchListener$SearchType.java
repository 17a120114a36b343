/*
 * Lists the kinds of search action; toString gives each constant's fixed string, so URL prints url
 * and MSG prints MSG.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

public enum ListSearchListener$SearchType {
	URL("url"), MSG("MSG"), DIAL("dial"), VIEW("view");

	private String value = "";

	private ListSearchListener$SearchType(String value) {
		this.value = value;
	}

	@Override
	public final String toString() {
		return value;
	}
}
