/*
 * Defines one self-check, whose doTest returns a map keyed by NAME, PASSED and DETAIL.
 */
package cn.com.pelrara.publicinspect_jinzhong.selftest;

import java.util.HashMap;

/**
 * 一项自检。结果含名称(Testor.NAME)、是否通过(Testor.PASSED，"1"/"0")和说明(Testor.DETAIL)
 */
public interface Testor {
	String NAME = "name";
	String PASSED = "passed";
	String DETAIL = "detail";

	HashMap<String, String> doTest();
}
