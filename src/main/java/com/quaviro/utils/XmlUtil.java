/*
 * Unmarshals XML into JAXB-bound objects. Results are cached in a static map keyed by path, and
 * both path-based methods share that map. A failed read stores null, which counts as a miss, so
 * the next call tries again.
 */
package com.quaviro.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

public class XmlUtil {
	private static Map<String, Object> beans = new HashMap<String, Object>();
	
	public static <T> T createBean(String path,Class<T> clazs){
		T bean = (T)beans.get(path);
		if(bean!=null){
			return bean;
		}
		try (InputStream in = new FileInputStream(path)) {
			bean = createBean(in, clazs);
			beans.put(path, bean);
			return bean;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * getResourceAsStream resolves the path relative to XmlUtil's package unless it starts with
	 * "/".
	 */
	public static <T> T createBeanByClassPath(String path,Class<T> clazs){
		T bean = (T)beans.get(path);
		if(bean!=null){
			return bean;
		}
		try (InputStream in = XmlUtil.class.getResourceAsStream(path)) {
			bean = createBean(in, clazs);
			beans.put(path, bean);
			return bean;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * A new JAXBContext is built on every call, and the unmarshalled root object is cast unchecked
	 * to T.
	 */
	public static <T> T createBean(InputStream in,Class<T> clazs) {
		try {
			JAXBContext jaxbContext = JAXBContext.newInstance(clazs);
			Unmarshaller um = jaxbContext.createUnmarshaller();

			// external entities are not resolved while reading
			XMLInputFactory xif = XMLInputFactory.newInstance();
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			XMLStreamReader reader = xif.createXMLStreamReader(in);
			return (T) um.unmarshal(reader);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
}
