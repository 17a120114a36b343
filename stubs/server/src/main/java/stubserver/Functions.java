/*
 * Stand-in for the app's backend server, which can't be had here: the functions the app calls,
 * one public method per <function name='...'/>, each answered from the Store (seed data plus what
 * the app has sent). Parameter names are matched case-insensitively.
 */
package stubserver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Functions {

	/** the request's params (as sent; looked up case-insensitively) and the base URL it came to. */
	public static class Req {
		final Map<String, String> params = new LinkedHashMap<>();
		String base;

		String get(String key) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getKey().equalsIgnoreCase(key)) {
					return e.getValue().trim();
				}
			}
			return "";
		}

		int num(String key) {
			return Util.toInt(get(key));
		}

		/** the params as a record under their sent names. */
		Map<String, String> record(String... keys) {
			Map<String, String> rec = new LinkedHashMap<>();
			for (String k : keys) {
				rec.put(k, get(k));
			}
			return rec;
		}
	}

	private final Store store;
	private final Random random = new Random();

	Functions(Store store) {
		this.store = store;
	}

	/** parses the request (its XML declaration gives the charset) and runs its function. */
	Reply call(byte[] body, String base) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(body)).getDocumentElement();
		Req q = new Req();
		q.base = base;
		String name = "";
		for (Element e : children(root)) {
			if (e.getTagName().equals("function")) {
				name = e.getAttribute("name");
			} else if (e.getTagName().equals("params")) {
				for (Element p : children(e)) {
					q.params.put(p.getTagName(), p.getTextContent());
				}
			}
		}
		Method m;
		try {
			m = Functions.class.getMethod(name, Req.class, Reply.class);
		} catch (NoSuchMethodException e) {
			return new Reply().code(-1, "unknown function " + name);
		}
		Reply r = new Reply();
		try {
			synchronized (store) {
				m.invoke(this, q, r);
			}
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
		return r;
	}

	// ---- start: login / version check, official data, city config, strings, poll messages ----

	public void getLoginRes(Req q, Reply r) {
		Map<String, String> user = store.first("users", "cellPhone", q.get("userPhone"));
		if (user != null) {
			user.put("lastLoginTime", Util.now());
			user.put("imei", q.get("imei"));
			store.save("users");
		}
		Map<String, String> apk = null;
		for (Map<String, String> u : store.where("updates", "name", "apk")) {
			if (apk == null || compareVersion(u.get("version"), apk.get("version")) > 0) {
				apk = u;
			}
		}
		if (apk != null && compareVersion(apk.get("version"), q.get("apkVersion")) > 0) {
			r.row("UpdateItemBO", apk);
		}
		// the other items the seed holds: CityList and SysCfg when the client's version differs, data items always
		for (Map<String, String> u : store.table("updates")) {
			String name = u.get("name");
			if (name.equalsIgnoreCase("CityList") ? !u.get("version").equals(q.get("curCityListVer"))
					: name.equalsIgnoreCase("SysCfg") ? !u.get("version").equals(q.get("curSysCfgVer"))
					: !name.equalsIgnoreCase("apk")) {
				r.row("UpdateItemBO", u);
			}
		}
		r.rows("CityBo", store.table("cities"));
		r.rows("SysConfig", store.table("sysconfig"));
	}

	public void publicLogin(Req q, Reply r) {
		Map<String, String> v = store.first("versions", "name", "OfficialData");
		r.code(0, v == null ? "" : v.get("version"));
		r.rows("OfficialData", store.table("officialdata"));
	}

	public void getCityConfig(Req q, Reply r) {
		String city = q.get("CityCode");
		if (store.first("cities", "cityCode", city) == null) {
			r.code(1, "城市不支持");
			return;
		}
		r.rows("NavButton", sorted(store.where("buttons", "cityCode", city), "position"));
		r.rows("FuncBo", sorted(store.where("funcs", "cityCode", city), "position"));
		r.rows("ContentBO", store.where("contents", "cityCode", city));
	}

	public void getCityStrConfig(Req q, Reply r) {
		Map<String, String> s = store.first("strings", "cityCode", q.get("CityCode"));
		if (s == null) {
			r.code(1, "城市不支持");
		} else if (!s.get("_version").equals(q.get("StrVer"))) {
			r.code(0, s.get("_version")).row("StringConfig", s);
		}
	}

	/** the replies (checkOpinion, replyTime) to the phone's reports made after updateTime. */
	public void getPublicMessages(Req q, Reply r) {
		String since = Util.empty(q.get("updateTime")) ? "" : q.get("updateTime");
		for (Map<String, String> p : newestFirst(store.where("reports", "cellPhone", q.get("humanCode")), "replyTime")) {
			if (!Util.empty(p.get("checkOpinion")) && p.get("replyTime") != null && p.get("replyTime").compareTo(since) > 0) {
				Map<String, String> m = new LinkedHashMap<>();
				m.put("messageId", p.get("reportID"));
				m.put("messageTitle", "您的上报已回复");
				m.put("messageContent", p.get("checkOpinion"));
				m.put("updateTime", p.get("replyTime"));
				m.put("messageContentId", p.get("reportID"));
				m.put("messageContentType", p.get("typeID"));
				r.row("PollMessageData", m);
			}
		}
	}

	// ---- news ----

	public void getPublicNews(Req q, Reply r) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> n : store.table("news")) {
			if (inList(q.get("newsType"), n.get("categoryId"))) {
				list.add(n);
			}
		}
		list = newestFirst(list, "createTime");
		r.code(0, String.valueOf(list.size()));
		r.rows("HomeNewsBO", page(list, q.num("pageNo"), q.num("pageRecCount")));
	}

	public void setPublicNewsInfo(Req q, Reply r) {
		Map<String, String> news = store.first("news", "viewsId", q.get("viewsId"));
		if (news == null) {
			r.code(1, "新闻不存在");
			return;
		}
		String action = q.get("actionType");
		String key = "3".equals(action) ? "goodCount" : "readCount";
		if ("3".equals(action)) {
			if (Util.empty(q.get("cellPhone"))) {
				r.text("empty");
				return;
			}
			for (Map<String, String> a : store.where("newsactions", "viewsId", q.get("viewsId"))) {
				if (a.get("cellPhone").equals(q.get("cellPhone")) && "3".equals(a.get("actionType"))) {
					r.text("already");
					return;
				}
			}
		}
		Map<String, String> a = q.record("viewsId", "actionType", "cellPhone");
		a.put("createTime", Util.now());
		store.add("newsactions", a, null);
		news.put(key, String.valueOf(Util.toInt(news.get(key)) + 1));
		store.save("news");
		r.text(news.get(key));
	}

	public void getPublicNewsCount(Req q, Reply r) {
		String since = Util.empty(q.get("createTime")) ? "" : q.get("createTime");
		int count = 0;
		for (Map<String, String> n : store.table("news")) {
			if ((q.num("newsType") == 0 || q.get("newsType").equals(n.get("categoryId")))
					&& n.get("createTime").compareTo(since) > 0) {
				count++;
			}
		}
		r.code(0, String.valueOf(count));
	}

	// ---- users ----

	public void getPublicUser(Req q, Reply r) {
		List<Map<String, String>> users = new ArrayList<>(store.table("users"));
		users.sort(Comparator.comparingInt((Map<String, String> u) -> -Util.toInt(u.get("mark"))));
		List<Map<String, String>> rows = new ArrayList<>();
		for (int i = 0; i < users.size(); i++) {
			Map<String, String> u = new LinkedHashMap<>(users.get(i));
			u.put("pos", String.valueOf(i + 1));
			u.put("curMark", u.get("mark"));
			rows.add(u);
		}
		String phone = q.get("extendIn");
		if (!Util.empty(phone)) {
			List<Map<String, String>> own = new ArrayList<>();
			for (Map<String, String> u : rows) {
				if (phone.equals(u.get("cellPhone"))) {
					own.add(u);
				}
			}
			rows = own;
		}
		r.code(0, String.valueOf(rows.size()));
		r.rows("UserBO", page(rows, q.num("pageNo"), q.num("pageRecCount")));
	}

	/** creates the user, or (code 1) updates the registered phone's name, age and sex. */
	public void publicNewUser(Req q, Reply r) {
		String phone = q.get("cellPhone");
		Map<String, String> user = store.first("users", "cellPhone", phone);
		if (user != null) {
			for (String[] k : new String[][] { { "userName", "personName" }, { "age", "age" },
					{ "gender", "sex" } }) {
				if (!Util.empty(q.get(k[1]))) {
					user.put(k[0], q.get(k[1]));
				}
			}
			store.save("users");
			r.code(1, "手机号已注册");
			return;
		}
		if (!Util.empty(q.get("certificateNo"))
				&& store.first("users", "certificateNo", q.get("certificateNo")) != null) {
			r.code(2, "身份证号已注册");
			return;
		}
		Map<String, String> u = new LinkedHashMap<>();
		u.put("userName", q.get("personName"));
		u.put("cellPhone", phone);
		u.put("_password", q.get("password"));
		u.put("age", q.get("age"));
		u.put("gender", q.get("sex"));
		u.put("certificateNo", q.get("certificateNo"));
		u.put("mark", "0");
		u.put("createTime", Util.now());
		store.add("users", u, "userID");
		r.text(u.get("userID"));
	}

	/** actionType 1 log in, 2 set the password, 3 register; 3/5 done, 4 message, 0 failed. */
	public void userManage(Req q, Reply r) {
		Map<String, String> user = store.first("users", "cellPhone", q.get("cellPhone"));
		switch (q.num("actionType")) {
		case 1:
			if (user == null) {
				r.code(4, "用户不存在");
			} else if (!q.get("password").equals(user.get("_password"))) {
				r.code(4, "密码错误");
			} else {
				r.code(3, "");
			}
			break;
		case 2:
			if (user == null) {
				r.code(0, "");
			} else {
				user.put("_password", q.get("password"));
				store.save("users");
				r.code(3, "");
			}
			break;
		case 3:
			if (user != null) {
				r.code(4, "该手机号已注册");
			} else {
				publicNewUser(q, r);
				r.code(5, "");
			}
			break;
		default:
			r.code(0, "");
		}
	}

	public void submitCommunityInfo(Req q, Reply r) {
		Map<String, String> user = store.first("users", "cellPhone", q.get("cellPhone"));
		if (user == null) {
			r.code(1, "用户不存在");
			return;
		}
		user.putAll(q.record("districtID", "streetID", "communityID"));
		store.save("users");
	}

	/** {base}/sendIdentifyCode?phoneNum=P: keeps a new code for the phone (no SMS here). */
	Reply sendIdentifyCode(Map<String, String> query) {
		String phone = query.get("phoneNum");
		if (Util.empty(phone)) {
			return new Reply().code(1, "手机号为空");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		Map<String, String> rec = new LinkedHashMap<>();
		rec.put("cellPhone", phone);
		rec.put("code", code);
		rec.put("createTime", Util.now());
		store.add("identifycodes", rec, null);
		return new Reply().text(code);
	}

	public void feedback(Req q, Reply r) {
		if (Util.empty(q.get("content"))) {
			r.code(1, "内容为空");
			return;
		}
		Map<String, String> f = q.record("content", "personName", "cellPhone");
		f.put("createTime", Util.now());
		store.add("feedback", f, "id");
	}

	// ---- reports ----

	public void publicReport(Req q, Reply r) {
		if (!Util.empty(q.get("uniqueID")) && store.first("reports", "uniqueID", q.get("uniqueID")) != null) {
			Map<String, String> old = store.first("reports", "uniqueID", q.get("uniqueID"));
			r.code(0, old.get("reportID")).text(old.get("reportID"));
			return;
		}
		Map<String, String> rep = new LinkedHashMap<>(q.params);
		rep.put("reportID", "");
		rep.put("stateID", "1");
		if (Util.empty(rep.get("reportTime"))) {
			rep.put("reportTime", Util.now());
		}
		rep.put("checkOpinion", "");
		store.add("reports", rep, "reportID");
		r.code(0, rep.get("reportID")).text(rep.get("reportID"));
	}

	public void deletePublicReport(Req q, Reply r) {
		List<Map<String, String>> reports = store.table("reports");
		boolean removed = reports.removeIf(p -> !Util.empty(q.get("uniqueID")) && q.get("uniqueID").equals(p.get("uniqueID"))
				|| !Util.empty(q.get("reportID")) && q.get("reportID").equals(p.get("reportID")));
		store.save("reports");
		if (!removed) {
			r.code(1, "案件不存在");
		}
	}

	public void getReportNum(Req q, Reply r) {
		List<Map<String, String>> list = reportsOf(q.get("cellPhone"));
		int[] count = new int[4];
		int[] replied = new int[4];
		int total = 0;
		int back = 0;
		for (Map<String, String> p : list) {
			int t = Math.max(0, Math.min(3, Util.toInt(p.get("typeID"))));
			int s = Util.toInt(p.get("stateID"));
			count[t] += Util.empty(q.get("cellPhone")) && s != 3 ? 0 : 1;
			if (s == 3) {
				replied[t]++;
				back++;
			}
			if (s != 0 && s != 9) {
				total++;
			}
		}
		r.result.append("<CaseStatInfoBO>");
		r.field("allCount", list.size()).field("reportCount", count[1]).field("suggestCount", count[2])
				.field("adviceCount", count[3]).field("responseCount", back)
				.field("mReportResponseCount", replied[1]).field("mSuggestResponseCount", replied[2])
				.field("mAdviceResponseCount", replied[3]);
		r.result.append("</CaseStatInfoBO><CaseNumData>");
		r.field("totalNum", total).field("totalBackNum", back);
		r.result.append("</CaseNumData>");
	}

	/** a phone's reports (any state), or all processed ones; of typeID 1..3, or any type for 0. */
	public void getPublicReportList(Req q, Reply r) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> p : reportsOf(q.get("cellPhone"))) {
			if ((!Util.empty(q.get("cellPhone")) || "3".equals(p.get("stateID")))
					&& (q.num("typeID") == 0 || q.get("typeID").equals(p.get("typeID")))) {
				list.add(p);
			}
		}
		list = newestFirst(list, "reportTime");
		r.code(0, String.valueOf(list.size()));
		for (Map<String, String> p : page(list, q.num("pageNo"), q.num("pageRecCount"))) {
			r.result.append("<PublicReportBO>");
			Map<String, String> plain = new LinkedHashMap<>(p);
			for (String kind : new String[] { "photo", "sound", "video" }) {
				String files = plain.remove(kind + "List");
				r.result.append('<').append(kind).append("List>");
				for (String f : files == null ? new String[0] : files.split(";")) {
					if (!f.isEmpty()) {
						String url = q.base + "/" + f;
						r.result.append("<MultimediaBO>");
						r.field("httpPath", url).field("httpThumbPath", url + "?thumb")
								.field("file", f).field("stage", 2);
						r.result.append("</MultimediaBO>");
					}
				}
				r.result.append("</").append(kind).append("List>");
			}
			r.fields(plain);
			r.result.append("</PublicReportBO>");
		}
	}

	/**
	 * one PublicChartBO per month of this year (month 1..12, num, replyNum); errorDesc is the pie
	 * string "stat/cats#entries": cat -1 = the year, 0..11 = a month with reports; for typeID 0
	 * the slices are the report types 1..3, else 已处理 / 未处理.
	 */
	public void statPublicMsg(Req q, Reply r) {
		String year = Util.now().substring(0, 4);
		int type = q.num("typeID");
		int[] num = new int[13];
		int[] reply = new int[13];
		int[][] slices = new int[13][4];
		for (Map<String, String> p : store.table("reports")) {
			String time = p.get("reportTime");
			if (time == null || !time.startsWith(year) || type != 0 && type != Util.toInt(p.get("typeID"))) {
				continue;
			}
			int m = Util.toInt(time.substring(5, 7));
			boolean done = "3".equals(p.get("stateID"));
			int slice = type == 0 ? Math.max(1, Math.min(3, Util.toInt(p.get("typeID")))) : done ? 1 : 2;
			for (int at : new int[] { 0, m }) {
				num[at]++;
				reply[at] += done ? 1 : 0;
				slices[at][slice]++;
			}
		}
		StringBuilder cats = new StringBuilder();
		StringBuilder entries = new StringBuilder();
		String labels = type == 0 ? "1:2:3" : "已处理:未处理";
		for (int m = 0; m <= 12; m++) {
			if (num[m] > 0) {
				cats.append(cats.length() > 0 ? "," : "").append(m - 1);
				entries.append(entries.length() > 0 ? "," : "").append(labels).append(";x;")
						.append(slices[m][1]).append(':').append(slices[m][2]);
				if (type == 0) {
					entries.append(':').append(slices[m][3]);
				}
			}
		}
		r.code(0, "stat/" + (cats.length() > 0 ? cats + "#" + entries : ""));
		for (int m = 1; m <= 12; m++) {
			r.result.append("<PublicChartBO>");
			r.field("month", m).field("num", num[m]).field("replyNum", reply[m]).field("type", type);
			r.result.append("</PublicChartBO>");
		}
	}

	/**
	 * multipart upload of one file: a report's media (uniqueID or reportID, type 0 photo, 1 sound,
	 * 2 video) is added to the report; a head image (cellPhone) becomes the user's. Result = its URL.
	 */
	Reply upload(boolean head, Multipart m, String base) throws IOException {
		if (m.files.isEmpty()) {
			return new Reply().code(1, "没有文件");
		}
		Map.Entry<String, byte[]> file = m.files.entrySet().iterator().next();
		synchronized (store) {
			Map<String, String> owner;
			String table = head ? "users" : "reports";
			if (head) {
				owner = store.first(table, "cellPhone", m.fields.getOrDefault("cellPhone", ""));
			} else {
				owner = store.first(table, "uniqueID", m.fields.getOrDefault("uniqueID", ""));
				if (owner == null) {
					owner = store.first(table, "reportID", m.fields.getOrDefault("reportID", ""));
				}
			}
			if (owner == null) {
				return new Reply().code(1, head ? "用户不存在" : "案件不存在");
			}
			String path = (head ? "view/head/" + owner.get("cellPhone") : "view/media/" + owner.get("reportID"))
					+ "/" + file.getKey();
			File f = new File(store.dir, "files/" + path);
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), file.getValue());
			if (head) {
				owner.put("headImgPath", base + "/" + path);
			} else {
				String key = new String[] { "photo", "sound", "video" }[Math.max(0, Math.min(2,
						Util.toInt(m.fields.get("type"))))] + "List";
				String old = owner.get(key);
				owner.put(key, Util.empty(old) ? path : old + ";" + path);
			}
			store.save(table);
			return new Reply().text(base + "/" + path);
		}
	}

	// ---- lists: official data, POIs, service providers, guides, processes, units ----

	public void getPublicOfficialDataList(Req q, Reply r) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> w : sorted(store.where("websites", "groupID", q.get("groupID")), "ID")) {
			if (Util.toInt(w.get("ID")) > q.num("startID") && rows.size() < 10) {
				rows.add(w);
			}
		}
		r.result.append("<rows>");
		for (Map<String, String> w : rows) {
			r.result.append("<row id=\"").append(w.get("ID")).append("\">");
			r.field("ID", w.get("ID")).field("RW", w.get("RW")).field("DN", w.get("DN")).field("DV", w.get("DV"));
			r.result.append("</row>");
		}
		r.result.append("</rows>");
	}

	/** POIs of a type within radius metres of latitude/longitude (E6), nearest first. */
	public void getPublicPOIbyType(Req q, Reply r) {
		List<Map<String, String>> list = near(q);
		list.removeIf(p -> !q.get("type").equals(p.get("type")));
		r.rows("PublicPOIBO", q.num("count") > 0 && list.size() > q.num("count")
				? list.subList(0, q.num("count")) : list);
	}

	/** "n0,n1,n2,n3": POIs of type 0..3 within radius. */
	public void getPublicPOINums(Req q, Reply r) {
		int[] n = new int[4];
		for (Map<String, String> p : near(q)) {
			int t = Util.toInt(p.get("type"));
			if (t >= 0 && t < 4) {
				n[t]++;
			}
		}
		String s = n[0] + "," + n[1] + "," + n[2] + "," + n[3];
		r.code(0, s).text(s);
	}

	/** POIs of a layer inside a box given in degrees. */
	public void getLayers(Req q, Reply r) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> p : store.where("pois", "layer", q.get("layer"))) {
			double lat = Util.toDouble(p.get("latitude")) / 1e6;
			double lon = Util.toDouble(p.get("longitude")) / 1e6;
			if (lon >= Util.toDouble(q.get("minLon")) && lon <= Util.toDouble(q.get("maxLon"))
					&& lat >= Util.toDouble(q.get("minLat")) && lat <= Util.toDouble(q.get("maxLat"))) {
				list.add(p);
			}
		}
		r.rows("PublicPOIBO", list);
	}

	/** main types (one row each) or, with mainTypeID, that type's sub types. */
	public void getServerTypeList(Req q, Reply r) {
		List<Map<String, String>> list = new ArrayList<>();
		List<String> seen = new ArrayList<>();
		for (Map<String, String> t : store.table("servertypes")) {
			if (q.num("mainTypeID") > 0 ? q.get("mainTypeID").equals(t.get("mainTypeID"))
					: !seen.contains(t.get("mainTypeID"))) {
				seen.add(t.get("mainTypeID"));
				list.add(t);
			}
		}
		r.rows("ServerTypeBO", afterId(list, q.get("mainTypeID").isEmpty() || q.num("mainTypeID") <= 0
				? "mainTypeID" : "subTypeID", q.num("lastId"), q.num("pageSize")));
	}

	public void getServerList(Req q, Reply r) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> s : store.table("servers")) {
			if ((q.num("subTypeID") <= 0 || q.get("subTypeID").equals(s.get("subTypeID")))
					&& matches(s, q.get("searchKey"), "name", "address")) {
				list.add(s);
			}
		}
		r.rows("ServerBO", afterId(list, "id", q.num("lastId"), q.num("pageSize")));
	}

	public void getWorkGuideTypeList(Req q, Reply r) {
		r.rows("WorkGuideTypeBO", afterId(search(store.table("workguides"), q), "id", q.num("lastId"), q.num("pageSize")));
	}

	public void getConductProcessList(Req q, Reply r) {
		r.rows("ConductProcessBO", afterId(search(store.table("conductprocess"), q), "id", q.num("lastId"), q.num("pageSize")));
	}

	public void getUnitList(Req q, Reply r) {
		List<Map<String, String>> list = search(store.table("units"), q);
		r.code(0, String.valueOf(list.size()));
		r.rows("UnitBO", afterId(list, "id", q.num("lastId"), q.num("pageSize") > 0 ? q.num("pageSize") : 10));
	}

	// ---- surveys ----

	public void getPublicSurveyList(Req q, Reply r) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> s : newestFirst(store.table("surveys"), "createTime")) {
			if (q.num("cityID") == 0 || Util.empty(s.get("cityID")) || q.get("cityID").equals(s.get("cityID"))) {
				Map<String, String> row = new LinkedHashMap<>(s);
				row.put("isAnswered", answered(s.get("surveyID"), q.get("cellPhone")) ? "1" : "0");
				list.add(row);
			}
		}
		r.code(0, String.valueOf(list.size()));
		r.rows("SurveyBO", page(list, q.num("pageNo"), q.num("pageRecCount")));
	}

	/** the survey's options with the answers each has had; errorDesc "1" when the phone answered. */
	public void getPublicSurveyOptions(Req q, Reply r) {
		r.code(0, answered(q.get("surveyID"), q.get("cellPhone")) ? "1" : "0");
		for (Map<String, String> o : store.where("voteoptions", "surveyID", q.get("surveyID"))) {
			int count = 0;
			for (Map<String, String> a : store.where("surveyanswers", "surveyID", q.get("surveyID"))) {
				if (Arrays.asList(a.get("answer").split(",")).contains(o.get("optionID"))) {
					count++;
				}
			}
			Map<String, String> row = new LinkedHashMap<>(o);
			row.put("count", String.valueOf(count));
			r.row("VoteBO", row);
		}
	}

	/** 0 ok, -10 no phone, -3 answered before, -1 no such survey, -2 survey ended. */
	public void reportSurveyData(Req q, Reply r) {
		Map<String, String> s = store.first("surveys", "surveyID", q.get("surveyID"));
		if (Util.empty(q.get("cellPhone"))) {
			r.code(-10, "手机号为空");
		} else if (s == null) {
			r.code(-1, "调查不存在");
		} else if (!Util.empty(s.get("endTime")) && s.get("endTime").compareTo(Util.now()) < 0) {
			r.code(-2, "调查已结束");
		} else if (answered(q.get("surveyID"), q.get("cellPhone"))) {
			r.code(-3, "已经参与过");
		} else {
			Map<String, String> a = q.record("surveyID", "userID", "personName", "cellPhone", "answer", "reportID", "remark");
			a.put("createTime", Util.now());
			store.add("surveyanswers", a, null);
		}
	}

	// ---- credits, tasks, usage statistics ----

	public void getCreditAdd(Req q, Reply r) {
		List<Map<String, String>> list = newestFirst(store.where("creditadd", "cellPhone", q.get("cellPhone")), "createTime");
		r.code(0, String.valueOf(list.size()));
		r.rows("CreditAddBO", page(list, q.num("pageNo"), q.num("pageRecCount")));
	}

	public void getCreditDel(Req q, Reply r) {
		List<Map<String, String>> list = newestFirst(store.where("creditdel", "cellPhone", q.get("cellPhone")), "createTime");
		r.code(0, String.valueOf(list.size()));
		r.rows("CreditDelBO", page(list, q.num("pageNo"), q.num("pageRecCount")));
	}

	public void getCreditGuiZe(Req q, Reply r) {
		r.rows("CreditGuiZeBO", store.table("creditrules"));
	}

	/** exchanges count times rule guiZeId: 0 ok, -1 too few points, 1 no such user or rule. */
	public void exchangeCredit(Req q, Reply r) {
		Map<String, String> user = store.first("users", "cellPhone", q.get("cellPhone"));
		Map<String, String> rule = store.first("creditrules", "guiZeId", q.get("guiZeId"));
		if (user == null || rule == null) {
			r.code(1, "用户或规则不存在");
			return;
		}
		int cost = Util.toInt(rule.get("needMark")) * Math.max(1, q.num("count"));
		int mark = Util.toInt(user.get("mark"));
		if (cost > mark) {
			r.code(-1, "积分不足");
			return;
		}
		user.put("mark", String.valueOf(mark - cost));
		store.save("users");
		Map<String, String> d = new LinkedHashMap<>();
		d.put("cellPhone", q.get("cellPhone"));
		d.put("title", rule.get("name"));
		d.put("count", String.valueOf(Math.max(1, q.num("count"))));
		d.put("mark", String.valueOf(cost));
		d.put("state", "0");
		d.put("createTime", Util.now());
		store.add("creditdel", d, "id");
		Map<String, String> a = new LinkedHashMap<>();
		a.put("cellPhone", q.get("cellPhone"));
		a.put("title", "兑换" + rule.get("name"));
		a.put("mark", String.valueOf(-cost));
		a.put("createTime", Util.now());
		store.add("creditadd", a, "id");
		r.code(0, user.get("mark")).text(user.get("mark"));
	}

	public void getTaskList(Req q, Reply r) {
		r.rows("TaskBO", newestFirst(store.where("tasks", "certificateNo", q.get("certificateNo")), "createTime"));
	}

	public void reportMonitorStatData(Req q, Reply r) {
		Map<String, String> rec = new LinkedHashMap<>(q.params);
		rec.put("createTime", Util.now());
		store.add("monitorstats", rec, null);
	}

	// ---- outside the XML protocol ----

	/** the share receiver (a Sohu-style statuses/upload): keeps the text, the picture and the Basic auth user. */
	void shareUpload(Multipart m, String auth) throws IOException {
		synchronized (store) {
			Map<String, String> rec = new LinkedHashMap<>(m.fields);
			if (auth != null && auth.startsWith("Basic ")) {
				String pair = new String(java.util.Base64.getDecoder().decode(auth.substring(6)), "UTF-8");
				rec.put("user", pair.substring(0, pair.indexOf(':')));
			}
			for (Map.Entry<String, byte[]> f : m.files.entrySet()) {
				File file = new File(store.dir, "files/view/share/" + f.getKey());
				file.getParentFile().mkdirs();
				Files.write(file.toPath(), f.getValue());
				rec.put("pic", "view/share/" + f.getKey());
			}
			rec.put("createTime", Util.now());
			store.add("shares", rec, null);
		}
	}

	/** the park list as {"data":{"list":[...]}} (every park the server holds). */
	String getParks() {
		StringBuilder sb = new StringBuilder("{\"data\":{\"list\":[");
		boolean first = true;
		for (Map<String, String> p : store.table("parks")) {
			sb.append(first ? "{" : ",{");
			first = false;
			boolean firstField = true;
			for (Map.Entry<String, String> e : p.entrySet()) {
				boolean number = e.getKey().endsWith("Count") || e.getKey().startsWith("coordinate");
				sb.append(firstField ? "" : ",").append('"').append(e.getKey()).append("\":")
						.append(number ? e.getValue() : "\"" + e.getValue().replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
				firstField = false;
			}
			sb.append('}');
		}
		return sb.append("]}}").toString();
	}

	// ---- helpers ----

	private boolean answered(String surveyID, String phone) {
		for (Map<String, String> a : store.where("surveyanswers", "surveyID", surveyID)) {
			if (a.get("cellPhone").equals(phone)) {
				return true;
			}
		}
		return false;
	}

	private List<Map<String, String>> reportsOf(String phone) {
		return Util.empty(phone) ? new ArrayList<>(store.table("reports")) : store.where("reports", "cellPhone", phone);
	}

	/** POIs within radius metres of latitude/longitude (E6), nearest first. */
	private List<Map<String, String>> near(Req q) {
		double lat = q.num("latitude") / 1e6;
		double lon = q.num("longitude") / 1e6;
		Map<Map<String, String>, Double> dist = new HashMap<>();
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> p : store.table("pois")) {
			double d = metres(lat, lon, Util.toDouble(p.get("latitude")) / 1e6, Util.toDouble(p.get("longitude")) / 1e6);
			if (q.num("radius") <= 0 || d <= q.num("radius")) {
				dist.put(p, d);
				list.add(p);
			}
		}
		list.sort(Comparator.comparingDouble(dist::get));
		return list;
	}

	static double metres(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private List<Map<String, String>> search(List<Map<String, String>> list, Req q) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> m : list) {
			if (matches(m, q.get("searchKey"), "name", "unit", "content", "phone")) {
				out.add(m);
			}
		}
		return out;
	}

	private static boolean matches(Map<String, String> m, String key, String... fields) {
		if (Util.empty(key)) {
			return true;
		}
		for (String f : fields) {
			if (m.get(f) != null && m.get(f).contains(key.trim())) {
				return true;
			}
		}
		return false;
	}

	/** rows whose idKey is above lastId, sorted by it, at most pageSize (0 = all). */
	private static List<Map<String, String>> afterId(List<Map<String, String>> list, String idKey, int lastId, int pageSize) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> m : sorted(list, idKey)) {
			if (Util.toInt(m.get(idKey)) > lastId && (pageSize <= 0 || out.size() < pageSize)) {
				out.add(m);
			}
		}
		return out;
	}

	/** page pageNo (from 1) of size pageRecCount (0 = all). */
	private static List<Map<String, String>> page(List<Map<String, String>> list, int pageNo, int size) {
		if (size <= 0) {
			return list;
		}
		int from = Math.max(0, (Math.max(1, pageNo) - 1) * size);
		return from >= list.size() ? Collections.emptyList() : list.subList(from, Math.min(list.size(), from + size));
	}

	private static List<Map<String, String>> sorted(List<Map<String, String>> list, String numKey) {
		List<Map<String, String>> out = new ArrayList<>(list);
		out.sort(Comparator.comparingDouble(m -> Util.toDouble(m.get(numKey))));
		return out;
	}

	private static List<Map<String, String>> newestFirst(List<Map<String, String>> list, String timeKey) {
		List<Map<String, String>> out = new ArrayList<>(list);
		out.sort((a, b) -> String.valueOf(b.get(timeKey)).compareTo(String.valueOf(a.get(timeKey))));
		return out;
	}

	/** whether value is in the comma list (an empty list or "0" takes all). */
	private static boolean inList(String list, String value) {
		return Util.empty(list) || "0".equals(list) || Arrays.asList(list.replace(" ", "").split(",")).contains(value);
	}

	static int compareVersion(String a, String b) {
		String[] x = (a == null ? "" : a).split("\\.");
		String[] y = (b == null ? "" : b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Util.toInt(i < x.length ? x[i] : "0") - Util.toInt(i < y.length ? y[i] : "0");
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static List<Element> children(Element parent) {
		List<Element> list = new ArrayList<>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				list.add((Element) nodes.item(i));
			}
		}
		return list;
	}
}
