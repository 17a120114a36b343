package cn.com.pelrara.publicinspect_jinzhong.util.netaccess;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 服务器返回结果. The reply is
 * &lt;response&gt;&lt;errorCode/&gt;&lt;errorDesc/&gt;&lt;result&gt;rows&lt;/result&gt;&lt;/response&gt;;
 * each direct child of result named as a business object becomes one BO (getBoList), its child
 * elements filling the BO's setters or fields; a name with no BO class becomes a
 * HashMap&lt;String,String&gt; of child tag to text.
 */
public class CommonResult {

	public enum RESULT_TYPE {
		TYPE_XML, TYPE_JSON
	}

	/** errorCode of a failed connection, read or parse. */
	public static final int NET_ERROR = -999;

	private static final String PKG = "cn.com.pelrara.publicinspect_jinzhong.";

	/** element names whose BO class is not found under the simple name. */
	private static final Map<String, String> ALIASES = new HashMap<String, String>();

	/** packages searched for a BO class of the element's name. */
	private static final String[] BO_PACKAGES = { "", "data.", "home.", "mycase.", "poll.",
			"survey.", "vote.", "serverprovider.", "workguide.", "conductprocess.",
			"unittellist.", "infopersonal.", "update.", "multimedia.", "tasks." };

	static {
		ALIASES.put("CaseNumData", "data.PublicReportBO");
		ALIASES.put("PollMessageData", "poll.PollMessageBO");
		ALIASES.put("CityBo", "home.ChooseCityActivity$CityBo");
	}

	private int errorCode = NET_ERROR;
	private String errorDesc = "";
	private String resultStr = "";
	private Element result;

	static CommonResult error(String desc) {
		CommonResult r = new CommonResult();
		r.errorDesc = desc == null ? "" : desc;
		return r;
	}

	/** reads a reply of the given type; an unreadable one gives errorCode -999. */
	public static CommonResult parse(byte[] reply, RESULT_TYPE type) {
		CommonResult r = new CommonResult();
		try {
			switch (type) {
			case TYPE_JSON:
				JSONObject json = new JSONObject(new String(reply, "UTF-8"));
				r.errorCode = json.optInt("errorCode", NET_ERROR);
				r.errorDesc = json.optString("errorDesc", "");
				r.resultStr = json.optString("result", "");
				break;
			default:
				Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new ByteArrayInputStream(reply));
				Element root = doc.getDocumentElement();
				Element code = child(root, "errorCode");
				r.errorCode = code == null ? NET_ERROR : toInt(code.getTextContent());
				Element desc = child(root, "errorDesc");
				r.errorDesc = desc == null ? "" : desc.getTextContent();
				r.result = child(root, "result");
				r.resultStr = resultText(new String(reply, charsetOf(reply)), r.result);
				break;
			}
		} catch (Exception e) {
			r.errorCode = NET_ERROR;
			r.errorDesc = e.toString();
		}
		return r;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	/** the raw content of &lt;result&gt; (its text when it holds no elements). */
	public String getResultStr() {
		return resultStr;
	}

	/** every direct child of &lt;result&gt; named name, each as a BO (never null). */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ArrayList getBoList(String name) {
		ArrayList list = new ArrayList();
		if (result == null) {
			return list;
		}
		Class<?> cls = boClass(name);
		for (Element e : children(result)) {
			if (e.getTagName().equals(name)) {
				list.add(build(e, cls));
			}
		}
		return list;
	}

	/** "errorDesc: D, errorCode: C, result: R"; readers take the text after "errorDesc: " up to the first comma. */
	@Override
	public String toString() {
		return "errorDesc: " + errorDesc + ", errorCode: " + errorCode + ", result: " + resultStr;
	}

	private static Class<?> boClass(String name) {
		String alias = ALIASES.get(name);
		if (alias != null) {
			try {
				return Class.forName(PKG + alias);
			} catch (ClassNotFoundException e) {
				return null;
			}
		}
		for (String p : BO_PACKAGES) {
			try {
				return Class.forName(PKG + p + name);
			} catch (ClassNotFoundException e) {
				// next package
			}
		}
		return null;
	}

	/** a BO of cls filled from e's children, or a tag-to-text map when cls is null. */
	private static Object build(Element e, Class<?> cls) {
		if (cls == null || Map.class.isAssignableFrom(cls)) {
			HashMap<String, String> map = new HashMap<String, String>();
			for (Element c : children(e)) {
				map.put(c.getTagName(), c.getTextContent());
			}
			return map;
		}
		try {
			java.lang.reflect.Constructor<?> ctor = cls.getDeclaredConstructor();
			ctor.setAccessible(true);
			Object bo = ctor.newInstance();
			for (Element c : children(e)) {
				set(bo, c);
			}
			return bo;
		} catch (Exception ex) {
			throw new IllegalStateException("cannot build " + cls.getName(), ex);
		}
	}

	private static void set(Object bo, Element c) throws Exception {
		String tag = c.getTagName();
		for (Class<?> k = bo.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
			for (Method m : k.getDeclaredMethods()) {
				if (m.getParameterTypes().length == 1 && !Modifier.isStatic(m.getModifiers())
						&& m.getName().equalsIgnoreCase("set" + tag)) {
					m.setAccessible(true);
					m.invoke(bo, value(c, m.getGenericParameterTypes()[0]));
					return;
				}
			}
		}
		for (Class<?> k = bo.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
			for (Field f : k.getDeclaredFields()) {
				if (f.getName().equalsIgnoreCase(tag) && !Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					f.set(bo, value(c, f.getGenericType()));
					return;
				}
			}
		}
	}

	/** the value of c converted to type; a List is built from c's child elements. */
	private static Object value(Element c, Type type) {
		Class<?> raw = type instanceof ParameterizedType
				? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
		if (List.class.isAssignableFrom(raw)) {
			Class<?> item = null;
			if (type instanceof ParameterizedType) {
				Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
				if (arg instanceof ParameterizedType) {
					arg = ((ParameterizedType) arg).getRawType();
				}
				item = arg instanceof Class ? (Class<?>) arg : null;
			}
			List<Object> list = new ArrayList<Object>();
			for (Element e : children(c)) {
				if (item == String.class) {
					list.add(e.getTextContent());
				} else {
					list.add(build(e, item == null ? boClass(e.getTagName()) : item));
				}
			}
			return list;
		}
		String text = c.getTextContent().trim();
		if (raw == String.class) {
			return c.getTextContent();
		}
		if (raw == int.class || raw == Integer.class) {
			return toInt(text);
		}
		if (raw == long.class || raw == Long.class) {
			try {
				return Long.parseLong(text);
			} catch (NumberFormatException e) {
				return (long) toDouble(text);
			}
		}
		if (raw == double.class || raw == Double.class) {
			return toDouble(text);
		}
		if (raw == float.class || raw == Float.class) {
			return (float) toDouble(text);
		}
		if (raw == boolean.class || raw == Boolean.class) {
			return "1".equals(text) || "true".equalsIgnoreCase(text);
		}
		if (raw == char.class || raw == Character.class) {
			return text.length() == 0 ? (char) 0 : text.charAt(0);
		}
		return c.getTextContent();
	}

	private static int toInt(String s) {
		return (int) toDouble(s);
	}

	private static double toDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private static Element child(Element parent, String name) {
		for (Element e : children(parent)) {
			if (e.getTagName().equals(name)) {
				return e;
			}
		}
		return null;
	}

	private static List<Element> children(Element parent) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				list.add((Element) nodes.item(i));
			}
		}
		return list;
	}

	/** the markup inside &lt;result&gt; as sent, or its text when it holds no elements. */
	private static String resultText(String raw, Element result) {
		if (result == null) {
			return "";
		}
		if (children(result).isEmpty()) {
			return result.getTextContent();
		}
		int start = raw.indexOf("<result>");
		int end = raw.lastIndexOf("</result>");
		return start < 0 || end < start ? "" : raw.substring(start + "<result>".length(), end);
	}

	private static String charsetOf(byte[] reply) {
		String head = new String(reply, 0, Math.min(reply.length, 100));
		Matcher m = Pattern.compile("encoding=['\"]([^'\"]+)['\"]").matcher(head);
		return m.find() ? m.group(1) : "UTF-8";
	}
}
