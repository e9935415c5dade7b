/*
 * Builds XPath and CSS locators for elements on a live Selenium page, starting from visible label
 * text, a placeholder or attribute values. Most XPath generators share one search. They find the
 * node whose text equals the label, falling back to contains() where tried. They then append
 * /parent::* pass by pass, checking whether the current node or any descendant has the wanted tag,
 * and finally append //tag. locatorGen_Xpath, and locatorGen_CSS when the label is found, save the
 * result through locatorStorage, which rewrites a properties file and a JSON file and adds a CSV
 * row. readProperty fills the two static maps from a properties file, and main runs
 * locatorGen_Xpath on command-line pairs.
 */
package locator.locator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

public class UILocator {
	/**
	 * Raw key/value pairs from every file passed to readProperty; being static, entries pile up
	 * across calls and a key in a later file overwrites the same key from an earlier one.
	 */
	public static HashMap<String, String> propValues = new HashMap<>();
	/**
	 * Object ID to its parsed attributes: each property value is split on ';' into pairs and each
	 * pair on '|' into name and value, e.g. a value id|user;tag|input becomes {id=user,
	 * tag=input}.
	 */
	public static HashMap<String, HashMap<String, String>> outerMap = new HashMap<>();

	/**
	 * Loads the file at ORFilePath, copies its entries into propValues, then rebuilds an outerMap
	 * entry for every key currently in propValues; an IOException from opening or loading
	 * propagates before either map changes.
	 */
	public static void readProperty(String ORFilePath) throws IOException {
		String objectID = null;
		String[] value = null;
		FileInputStream fileInput = new FileInputStream(new File(ORFilePath));
		Properties prop = new Properties();

		prop.load(fileInput);

		// get the property value and print it out

		for (Map.Entry<Object, Object> entry : prop.entrySet()) {
			// The casts hold because Properties.load only ever stores String keys and values.
			propValues.put((String) entry.getKey(), (String) entry.getValue());
			System.out.println(entry.getKey());
			System.out.println(entry.getValue());
		}

		// Walks all of propValues, not just this file's keys, so keys from earlier calls are
		// parsed again and their outerMap entries replaced by fresh maps.
		Iterator<Map.Entry<String, String>> it = propValues.entrySet().iterator();
		while (it.hasNext()) {
			// A new inner map per object, so no two object IDs share one attribute map.
			HashMap<String, String> objectValues = new HashMap<>();
			Map.Entry<String, String> pair = it.next();

			System.out.println(pair.getKey() + " = " + pair.getValue());

			objectID = pair.getKey().toString();

			// split drops trailing empty segments, so a value ending in ';' adds no extra pair.
			value = pair.getValue().toString().split(";");

			for (int i = 0; i < value.length; i++) {
				System.out.println(value[i]);
				// '|' is escaped because split takes a regex. A segment with no '|' gives a
				// one-element array, so text[1] throws ArrayIndexOutOfBoundsException and stops
				// the load. With 'a|b|c' only a and b are used, and a repeated name keeps its last
				// value.
				String[] text = value[i].split("\\|");
				objectValues.put(text[0], text[1]);
			}

			outerMap.put(objectID, objectValues);

		}

	}

	/**
	 * Maps the friendly objectName to a tag: textbox to input, dropdown to select, link to a and
	 * button to button. Other names pass through unchanged, with their original case. It builds an
	 * XPath from displayText, climbs up to eleven levels looking for that tag, stores the result
	 * under displayText and returns it.
	 */
	public String locatorGen_Xpath(WebDriver driver, String displayText, String objectName) throws Throwable {

		String xPath;
		List<String> tagType = new ArrayList<>();
		switch (objectName.toLowerCase()) {
		case "textbox":
			objectName = "input";
			break;
		case "dropdown":
			objectName = "select";
			// Extra tags accepted when the climbed node itself is tested; only dropdown fills this
			// list, and it is never applied to descendants.
			tagType.add("select");
			tagType.add("span");
			tagType.add("div");

			break;

		case "link":
			objectName = "a";
			break;
		case "button":
			objectName = "button";
			break;
		}
		// The two flags record which stopping case ended the climb: the climbed node itself
		// matched, or one of its descendants did; only the first skips the final //tag suffix.
		boolean isElementfound = false;
		boolean isElementFoundInParent = false;
		String expectedTag = objectName;
		// Exact text match first; if findElement throws, the search switches to a substring match
		// on the node's text.
		xPath = "//*[text()=" + xpathLiteral(displayText) + "]";
		try {
			driver.findElement(By.xpath(xPath));
		} catch (Exception e) {
			xPath = "//*[contains(text()," + xpathLiteral(displayText) + ")]";
		}
		if (!isElementfound) {
			String parentNode = "";
			// The 3-second implicit wait stays set on the driver after this method returns, so it
			// governs later lookups too, including the fallback check above on the next call.
			driver.manage().timeouts().implicitlyWait(3, TimeUnit.SECONDS);
			for (int a = 0; a <= 10; a++) {

				xPath = xPath.concat(parentNode);

				if (!isElementfound) {

					WebElement rootElement1 = null;

					List<WebElement> rootElements = driver.findElements(By.xpath(xPath));
					if (rootElements.size() > 1) {
						for (WebElement rootElement : rootElements) {

							if(rootElement.getText().trim().equalsIgnoreCase(displayText)) {
							xPath = "(".concat(xPath + ")" + "[" + (rootElements.indexOf(rootElement) + 1) + "]");
							rootElement1 = driver.findElement(By.xpath(xPath));
							break;
						}
						}
						if (rootElement1 == null) {
							rootElement1 = rootElements.get(0);
						}
					}

					else {
						// With one match or none, findElement is used; it throws
						// NoSuchElementException after the implicit wait when nothing matches,
						// e.g. after climbing above the root element, and the method ends with no
						// locator.
						rootElement1 = driver.findElement(By.xpath(xPath));
					}


					String parentTag = rootElement1.getTagName();

					// If the climbed node already has the wanted tag, xPath points straight at it,
					// so the //tag suffix is skipped later.
					if (parentTag.trim().equals(expectedTag)) {
						System.out.println("Element found as parent..");
						System.out.println("xPath before appending is: " + xPath);
						isElementFoundInParent = true;
						break;
					}

					for (String tag : tagType) {

						if (parentTag.trim().equals(tag)) {
							System.out.println("Element found as parent..");
							System.out.println("xPath before appending is: " + xPath);
							isElementFoundInParent = true;
							break;
						}

					}
					// This break leaves the level loop; the break inside the loop above only stops
					// scanning tagType.
					if (isElementFoundInParent)
						break;

					// All descendants of the current node in document order; the first one with
					// expectedTag ends the search and leaves xPath at this ancestor level.
					List<WebElement> childElements1 = rootElement1.findElements(By.xpath(".//*"));
					if (childElements1.size() == 0) {
						System.out.println("No Elements found in the first attempt");
					}

					else {

						for (int i = 0; i < childElements1.size(); i++) {
							System.out.println("Values in List: " + childElements1.get(i).getTagName());
							String tag = childElements1.get(i).getTagName();
							if (tag.equals(expectedTag)) {
								System.out.println("Yeee xpath found: " + xPath);

								isElementfound = true;
								break;
							}

						}
						if (isElementfound)
							break;
					}
				}

				// Takes effect at the top of the next pass, so each pass after the first adds
				// exactly one parent step.
				parentNode = "/parent::*";

				System.out.println("Input Element not found in the first iteration");
			}
		}

		// Points down to the wanted tag under the ancestor found. If none of the eleven passes
		// matched, the suffix is still added to the last ancestor tried.
		if (!isElementFoundInParent) {

			xPath = xPath.concat("//" + expectedTag);

		}

		System.out.println("Xpath is : " + xPath);

		// Fixed two-second pause before the locator is saved.
		Thread.sleep(2000);

		// displayText is the store key, so generating again for the same label replaces the stored
		// locator in the properties and JSON files, while the CSV gains another row.
		locatorStorage(displayText, xPath);

		return xPath;

	}

	/**
	 * Finds nodes whose text contains displayText and, from the first one only, builds a CSS
	 * selector. The selector uses its id if present, else its href, else its class. The method
	 * returns the matched WebElement rather than the selector.
	 */
	public WebElement locatorGen_CSS(WebDriver driver, String displayText, String objectName) throws Throwable {

		WebElement element = null;

		String xPath = "//*[contains(text()," + xpathLiteral(displayText) + ")]";

		// Counts hidden matches skipped before the first displayed one, so the ' index n' suffix
		// is the 1-based position of the chosen element, e.g. two hidden then one shown gives
		// index 3.
		int loop = 1;
		// Logs the match count; the same query runs again on the next line and once more inside.
		System.out.println(driver.findElements(By.xpath(xPath)).size());
		if (driver.findElements(By.xpath(xPath)).size() != 0) {
			List<WebElement> listWebElement = driver.findElements(By.xpath(xPath));
			for (WebElement e : listWebElement) {

				// Order of preference: a non-empty id, then a non-empty href, then a non-empty
				// class; an element with none of these leaves element null for the fallback below.
				if ((e.getAttribute("id") == null) || (e.getAttribute("id").equals(""))) {
					if ((e.getAttribute("href") == null) || e.getAttribute("href").equals("")) {
						if ((e.getAttribute("class") != null) && !e.getAttribute("class").equals("")) {
							String className = e.getAttribute("class");
							String tagValue = e.getTagName();
							// *= is a substring match, so the selector also matches elements whose
							// class attribute merely contains this whole class string.
							String css = tagValue + "[class*= '" + className + "']";
							List<WebElement> cssElements = driver.findElements(By.cssSelector(css));
							// With several or zero matches, the first displayed one is taken; with
							// exactly one, it is taken even when hidden, and only xPath depends on
							// visibility.
							if (cssElements.size() != 1) {
								for (WebElement cssElement : cssElements) {
									if (cssElement.isDisplayed()) {
										// xPath now holds selector text with a position suffix,
										// not an XPath; it is only logged through this variable
										// and never queried again once element is set.
										xPath = css + " index " + loop;
										element = cssElement;
										break;

									} else {
										loop = loop + 1;
									}
								}
							} else {
								if (cssElements.get(0).isDisplayed()) {
									xPath = css;
								}
								element = cssElements.get(0);
							}

						}
					} else {

						String href = e.getAttribute("href");
						String tagValue = e.getTagName();
						String css = tagValue + "[href*= '" + href + "']";
						List<WebElement> cssElements = driver.findElements(By.cssSelector(css));
						if (cssElements.size() != 1) {
							for (WebElement cssElement : cssElements) {
								if (cssElement.isDisplayed()) {
									xPath = css + " index " + loop;
									element = cssElement;
									break;

								} else {
									loop = loop + 1;

								}
							}
						} else {
							if (cssElements.get(0).isDisplayed()) {
								xPath = css;
							}
							element = cssElements.get(0);
						}

					}
				}

				else {
					String idValue = e.getAttribute("id");
					String tagValue = e.getTagName();
					// An id selector is used only when it matches exactly one element; otherwise
					// element stays null and the contains() XPath is used.
					String css = tagValue + "[id*= '" + idValue + "']";
					List<WebElement> cssElements = driver.findElements(By.cssSelector(css));
					if (cssElements.size() == 1) {
						xPath = css;
						element = cssElements.get(0);
					}
				}
				// only the first matching element is used
				break;
			}
			// Reached when no branch picked an element; xPath is then still the contains() XPath,
			// because every branch that rewrites it also sets element.
			if (element == null) {
				element = driver.findElement(By.xpath(xPath));
			}
			// Stores the locator text recovered from the element's string form, not the xPath or
			// css values built above.
			locatorStorage(displayText, toString(element));
			return element;

		} else {

			// No node contained the text a moment ago, so unless the page changed meanwhile,
			// findElement waits out the implicit wait and throws instead of returning.
			element = driver.findElement(By.xpath(xPath));
			System.out.println("xpath is : " + xPath);
			return element;
		}

	}

	/**
	 * Clicks through JavaScript instead of WebElement.click(). It throws ClassCastException if the
	 * driver is not a JavascriptExecutor, lets script errors propagate, and otherwise always
	 * returns true.
	 */
	public boolean gClick(WebDriver driver, WebElement element) {

		JavascriptExecutor js = (JavascriptExecutor) driver;
		js.executeScript("arguments[0].click();", element);

		return true;

	}

	// Extracts the locator value from the element's string form
	public static String toString(WebElement we) {
		// The part after the last split is taken as the locator, and trailing ']' characters are
		// trimmed by counting '[' in the prefix.
		String term;
		// Traced case: for '[[D: x] -> xpath: //a]' the part before ' -> ' is '[[D: x]' with two
		// '[', so one character is cut from '//a]', giving '//a'.
		if (we.toString().contains("->")) {
			String driverPart = we.toString().split(" -> ")[0];
			int count = 0;

			for (int i = 0; i < driverPart.length(); i++) {
				if (driverPart.charAt(i) == '[') {
					count++;
				}
			}
			// The limit of 2 keeps any ': ' inside the locator itself; only the second ' -> '
			// segment is read, so any later segments are ignored.
			String[] data = we.toString().split(" -> ")[1].split(": ", 2);
			term = data[1];
			term = term.substring(0, term.length() - (count - 1));
		} else {
			// Without ' -> ', the text after the first 'By.' loses its 'kind: ' prefix and one
			// trailing character, e.g. 'By.id: user]' gives 'user'; a string without 'By.' throws
			// ArrayIndexOutOfBoundsException.
			String[] data = we.toString().split("By.")[1].split(": ", 2);
			term = data[1];
			term = term.substring(0, term.length() - 1);
		}
		return term;
	}

	// the text as an XPath string literal, in double quotes when it holds an apostrophe
	static String xpathLiteral(String text) {
		// Callers must not pass text holding both quote kinds, since XPath 1.0 literals have no
		// escape and neither form would enclose it.
		return text.contains("'") ? "\"" + text + "\"" : "'" + text + "'";
	}

	/**
	 * Like locatorGen_Xpath, but a descendant must also have attributeText equal to
	 * attributeValue, ignoring case, while the climbed node is displayed. objectName is matched
	 * case-sensitively, the climbed node's own tag is never tested, and nothing is stored.
	 */
	public String generateXpath(WebDriver driver, String displayText, String attributeText, String attributeValue,
			String objectName) {

		String xPath;
		switch (objectName) {
		case "textbox":
			objectName = "input";
			break;
		case "dropdown":
			objectName = "select";
			break;

		case "link":
			objectName = "a";
			break;
		case "button":
			objectName = "button";
			break;
		}
		boolean isElementfound = false;
		String expectedTag = objectName;
		xPath = "//*[text()=" + xpathLiteral(displayText) + "]";
		try {
			driver.findElement(By.xpath(xPath));
		} catch (Exception e) {
			xPath = "//*[contains(text()," + "\"" + displayText + "\"" + ")]";
		}
		if (!isElementfound) {
			String parentNode = "";
			driver.manage().timeouts().implicitlyWait(3, TimeUnit.SECONDS);
			for (int a = 0; a <= 10; a++) {

				xPath = xPath.concat(parentNode);

				if (!isElementfound) {

					// Throws when the climbed XPath matches nothing, e.g. once /parent::* steps go
					// above the root element, which ends the method with an exception.
					WebElement rootElement1 = driver.findElement(By.xpath(xPath));

					List<WebElement> childElements1 = rootElement1.findElements(By.xpath(".//*"));
					if (childElements1.size() == 0) {
						System.out.println("No Elements found in the first attempt");
					}

					else {

						for (int i = 0; i < childElements1.size(); i++) {
							System.out.println("Values in List: " + childElements1.get(i).getTagName());
							String tag = childElements1.get(i).getTagName();
							if (tag.equals(objectName)) {
								// getAttribute gives null for a missing attribute and
								// equalsIgnoreCase(null) is false, so such descendants never
								// match.
								String attrValue = childElements1.get(i).getAttribute(attributeText);
								if (attributeValue.equalsIgnoreCase(attrValue)) {
									// Visibility is checked on the first node the climbed XPath
									// matches, the ancestor, not on the matching descendant; a
									// hidden ancestor lets the search go on to the next descendant
									// or level.
									boolean isVisible = driver.findElement(By.xpath(xPath)).isDisplayed();
									if (isVisible == true) {
										isElementfound = true;
										System.out.println("Element found and visible");
										break;
									} else {
										System.out.println("Element not visible");

									}

								}
							}
						}
					}

				}

				// Prepared now but applied only at the top of the next pass, so the break below
				// leaves xPath at the level where the match was seen.
				parentNode = "/parent::*";

				System.out.println("Input Element not found in the first iteration");

				if (isElementfound) {
					break;
				}
			}
		}

		xPath = xPath.concat("//" + expectedTag + "[@" + attributeText + "='" + attributeValue + "']");

		System.out.println("Xpath is :" + xPath);

		return xPath;

	}

	/**
	 * The same climb as locatorGen_Xpath, fixed to the a tag, with no choosing among several text
	 * matches and no storage; both text attempts wrap displayText in double quotes.
	 */
	public String generateXpathLink(WebDriver driver, String displayText) {

		String xPath;

		boolean isElementfound = false;
		boolean isElementFoundInParent = false;
		String expectedTag = "a";
		xPath = "//*[text()=" + "\"" + displayText + "\"" + "]";
		try {
			driver.findElement(By.xpath(xPath));
		} catch (Exception e) {
			xPath = "//*[contains(text()," + "\"" + displayText + "\"" + ")]";
		}
		if (!isElementfound) {
			String parentNode = "";
			driver.manage().timeouts().implicitlyWait(3, TimeUnit.SECONDS);
			for (int a = 0; a <= 10; a++) {

				xPath = xPath.concat(parentNode);

				if (!isElementfound) {

					// Any failing findElement here, e.g. after climbing above the root, propagates
					// out of the method.
					WebElement rootElement1 = driver.findElement(By.xpath(xPath));

					String parentTag = rootElement1.getTagName();

					if (parentTag.trim().equals(expectedTag)) {
						System.out.println("Element found as parent..");
						System.out.println("xPath before appending is: " + xPath);
						isElementFoundInParent = true;
						break;
					}

					List<WebElement> childElements1 = rootElement1.findElements(By.xpath(".//*"));
					if (childElements1.size() == 0) {
						System.out.println("No Elements found in the first attempt");
					}

					else {

						for (int i = 0; i < childElements1.size(); i++) {
							System.out.println("Values in List: " + childElements1.get(i).getTagName());
							String tag = childElements1.get(i).getTagName();
							if (tag.equals(expectedTag)) {
								System.out.println("Yeee xpath found: " + xPath);

								isElementfound = true;
								break;
							}

						}
						if (isElementfound)
							break;
					}
				}

				parentNode = "/parent::*";

				System.out.println("Input Element not found in the first iteration");
			}
		}

		if (!isElementFoundInParent) {

			xPath = xPath.concat("//" + expectedTag);

		}

		System.out.println("Xpath is : " + xPath);

		return xPath;

	}

	/**
	 * Climbs toward a button. It stops with no suffix when the climbed node is a button, or when a
	 * descendant is, and then appends //button; the found check runs after the next parent step is
	 * prepared.
	 */
	public String generateButtonXpath(WebDriver driver, String displayText) {

		String xPath;

		boolean isElementfound = false;
		boolean isElementFoundInParent = false;
		String expectedTag = "button";
		xPath = "//*[text()=" + xpathLiteral(displayText) + "]";
		try {
			driver.findElement(By.xpath(xPath));
		} catch (Exception e) {
			xPath = "//*[contains(text()," + "\"" + displayText + "\"" + ")]";
		}
		if (!isElementfound) {
			String parentNode = "";
			driver.manage().timeouts().implicitlyWait(3, TimeUnit.SECONDS);
			for (int a = 0; a <= 10; a++) {

				xPath = xPath.concat(parentNode);

				if (!isElementfound) {

					WebElement rootElement1 = driver.findElement(By.xpath(xPath));

					String parentTag = rootElement1.getTagName();

					if (parentTag.trim().equals(expectedTag)) {
						System.out.println("Element found as parent..");
						System.out.println("xPath before appending is: " + xPath);
						isElementFoundInParent = true;
						break;
					}

					List<WebElement> childElements1 = rootElement1.findElements(By.xpath(".//*"));
					if (childElements1.size() == 0) {
						System.out.println("No Elements found in the first attempt");
					}

					else {

						for (int i = 0; i < childElements1.size(); i++) {
							System.out.println("Values in List: " + childElements1.get(i).getTagName());
							String tag = childElements1.get(i).getTagName();
							if (tag.equals(expectedTag)) {

								isElementfound = true;
								System.out.println("Element found: " + xPath);
								// Logs the matching descendant's string form; the returned XPath
								// still stops at the ancestor plus //button.
								System.out.println(childElements1.get(i).toString());
								break;
							}

						}
					}

				}

				parentNode = "/parent::*";

				System.out.println("Input Element not found in the first iteration");

				if (isElementfound) {
					break;
				}
			}
		}

		if (!isElementFoundInParent) {

			xPath = xPath.concat("//" + expectedTag);

		}

		System.out.println("Xpath is : " + xPath);

		return xPath;

	}

	/**
	 * Uses an exact text match only and at most four levels, with a from 0 to 3, and leaves the
	 * implicit wait unchanged at the start. The first select descendant ends the scan, whether or
	 * not it is visible.
	 */
	public String generateXPathDropDown(WebDriver driver, String displayText) {

		String xPath;

		boolean isElementfound = false;
		String expectedTag = "select";
		xPath = null;
		if (!isElementfound) {

			xPath = "//*[text()=" + xpathLiteral(displayText) + "]";
			String parentNode = "";

			for (int a = 0; a <= 3; a++) {

				xPath = xPath.concat(parentNode);

				if (!isElementfound) {

					WebElement rootElement1 = driver.findElement(By.xpath(xPath));

					List<WebElement> childElements1 = rootElement1.findElements(By.xpath(".//*"));
					if (childElements1.size() == 0) {
						System.out.println("No Elements found in the first attempt");
					}

					else {

						for (int i = 0; i < childElements1.size(); i++) {
							System.out.println("Values in List: " + childElements1.get(i).getTagName());
							String tag = childElements1.get(i).getTagName();
							if (tag.equals(expectedTag)) {

								xPath = xPath.concat("//" + expectedTag);

								boolean isVisible = driver.findElement(By.xpath(xPath)).isDisplayed();
								if (isVisible == true) {
									isElementfound = true;
									System.out.println("Element found and visible");
									break;
								} else {
									System.out.println("Element not visible");
									// A hidden select raises the implicit wait to 10 seconds for
									// every later lookup on this driver.
									driver.manage().timeouts().implicitlyWait(10, TimeUnit.SECONDS);
									break;
								}

							}

						}
					}

				}

				parentNode = "/parent::*";

				System.out.println("Input Element not found in the first iteration");

				if (isElementfound) {
					break;
				}
			}
		}
		// Returned as is: if no visible select was found, the result holds whatever suffixes were
		// appended along the way, or only the climbed text XPath.
		return xPath;

	}

	/**
	 * Searches for an input up to four levels above an exact text match. It appends //input at the
	 * end whether or not an input was seen, and any findElement miss throws.
	 */
	public String generateTextXpath(WebDriver driver, String displayText) {

		String xPath;

		boolean isElementfound = false;
		String expectedTag = "input";
		xPath = null;
		if (!isElementfound) {

			xPath = "//*[text()=" + xpathLiteral(displayText) + "]";
			String parentNode = "";
			driver.manage().timeouts().implicitlyWait(3, TimeUnit.SECONDS);
			for (int a = 0; a <= 3; a++) {

				xPath = xPath.concat(parentNode);

				if (!isElementfound) {

					WebElement rootElement1 = driver.findElement(By.xpath(xPath));

					List<WebElement> childElements1 = rootElement1.findElements(By.xpath(".//*"));
					if (childElements1.size() == 0) {
						System.out.println("No Elements found in the first attempt");
					}

					else {

						for (int i = 0; i < childElements1.size(); i++) {
							System.out.println("Values in List: " + childElements1.get(i).getTagName());
							String tag = childElements1.get(i).getTagName();
							if (tag.equals(expectedTag)) {

								isElementfound = true;
								System.out.println("Yeee Element found");
								System.out.println("Yeee xpath found: " + xPath);
								System.out.println(childElements1.get(i).toString());
								break;
							}

						}
					}

				}

				parentNode = "/parent::*";

				System.out.println("Input Element not found in the first iteration");

				if (isElementfound) {
					break;
				}
			}
		}

		// Always added, so a search that never saw an input still returns an XPath ending in
		// //input.
		xPath = xPath.concat("//" + expectedTag);

		return xPath;

	}

	/**
	 * Overload that also requires the button descendant's attributeText to equal attributeValue,
	 * ignoring case; it has no contains() fallback and no visibility check.
	 */
	public String generateButtonXpath(WebDriver driver, String displayText, String attributeText, String attributeValue) {

		String xPath = null;

		boolean isElementfound = false;

		String expectedTag = "button";
		if (!isElementfound) {
			xPath = "//*[text()=" + xpathLiteral(displayText) + "]";
			String parentNode = "";
			driver.manage().timeouts().implicitlyWait(3, TimeUnit.SECONDS);
			for (int a = 0; a <= 10; a++) {

				xPath = xPath.concat(parentNode);

				if (!isElementfound) {

					WebElement rootElement1 = driver.findElement(By.xpath(xPath));

					List<WebElement> childElements1 = rootElement1.findElements(By.xpath(".//*"));
					if (childElements1.size() == 0) {
						System.out.println("No Elements found in the first attempt");
					}

					else {

						for (int i = 0; i < childElements1.size(); i++) {
							System.out.println("Values in List: " + childElements1.get(i).getTagName());
							String tag = childElements1.get(i).getTagName();
							if (tag.equals(expectedTag)) {

								String attrValue = childElements1.get(i).getAttribute(attributeText);

								if (attributeValue.equalsIgnoreCase(attrValue)) {
									isElementfound = true;
									System.out.println("Yeee Element found");
									System.out.println("Yeee xpath found: " + xPath);
									System.out.println(childElements1.get(i).toString());
									break;
								}

							}

						}
					}

				}

				parentNode = "/parent::*";

				System.out.println("Input Element not found in the first iteration");

				if (isElementfound) {
					break;
				}
			}
		}

		// The attribute predicate is exact and case-sensitive, unlike the ignore-case comparison
		// used during the search.
		xPath = xPath.concat("//" + expectedTag + "[@" + attributeText + "='" + attributeValue + "']");

		System.out.println("Xpath is :" + xPath);

		return xPath;

	}

	/**
	 * The same search as generateXpath fixed to the a tag. A link descendant with the matching
	 * attribute counts only while the climbed ancestor is displayed.
	 */
	public String generateLinkXpath(WebDriver driver, String displayText, String attributeText, String attributeValue) {

		String xPath;

		boolean isElementfound = false;
		String expectedTag = "a";
		xPath = "//*[text()=" + xpathLiteral(displayText) + "]";
		try {
			driver.findElement(By.xpath(xPath));
		} catch (Exception e) {
			xPath = "//*[contains(text()," + "\"" + displayText + "\"" + ")]";
		}
		if (!isElementfound) {
			String parentNode = "";
			driver.manage().timeouts().implicitlyWait(3, TimeUnit.SECONDS);
			for (int a = 0; a <= 10; a++) {

				xPath = xPath.concat(parentNode);

				if (!isElementfound) {

					WebElement rootElement1 = driver.findElement(By.xpath(xPath));

					List<WebElement> childElements1 = rootElement1.findElements(By.xpath(".//*"));
					if (childElements1.size() == 0) {
						System.out.println("No Elements found in the first attempt");
					}

					else {

						for (int i = 0; i < childElements1.size(); i++) {
							System.out.println("Values in List: " + childElements1.get(i).getTagName());
							String tag = childElements1.get(i).getTagName();
							if (tag.equals(expectedTag)) {

								String attrValue = childElements1.get(i).getAttribute(attributeText);

								if (attributeValue.equalsIgnoreCase(attrValue)) {
									// Checks the ancestor's visibility, not the link's, so a
									// hidden ancestor lets the climb continue.
									boolean isVisible = driver.findElement(By.xpath(xPath)).isDisplayed();
									if (isVisible == true) {
										isElementfound = true;
										System.out.println("Element found and visible");
										break;
									} else {
										System.out.println("Element not visible");

									}

								}

							}

						}
					}

				}

				parentNode = "/parent::*";

				System.out.println("Input Element not found in the first iteration");

				if (isElementfound) {
					break;
				}
			}
		}

		xPath = xPath.concat("//" + expectedTag + "[@" + attributeText + "='" + attributeValue + "']");

		System.out.println("Xpath is :" + xPath);

		return xPath;

	}

	/**
	 * Finds the label inside a popup. It first climbs from the node whose text equals popupTitle
	 * until the label XPath, hung below it, matches, then climbs from the label looking for
	 * objectName as a raw tag, which is not mapped from friendly names.
	 */
	public String generatexPath_popupTitle(WebDriver driver, String displayText, String popupTitle, String objectName) {

		String xPath;
		WebElement rootElement1 = null;
		boolean isElementfound = false;
		boolean isElementFoundInParent = false;
		String finalxPath = null;
		String expectedTag = objectName;
		xPath = "//*[text()=" + xpathLiteral(displayText) + "]";
		try {
			driver.findElement(By.xpath(xPath));
		} catch (Exception e) {
			xPath = "//*[contains(text()," + "\"" + displayText + "\"" + ")]";
		}
		String disp = xPath;
		String near = "//*[text()=" + xpathLiteral(popupTitle) + "]";
		String parentNode;
		boolean isDisplayTextFound = false;
		if (!isElementfound) {
			parentNode = "";
			driver.manage().timeouts().implicitlyWait(3, TimeUnit.SECONDS);
			for (int a = 0; a <= 10; a++) {
				// walks up from the popup title until the display text is found beneath it
				if (!isDisplayTextFound) {
					near = near.concat(parentNode); // appending parentNode to the popup title xpath
					finalxPath = near.concat(disp);// appending the display text xpath to the popup title xpath
				}

				if (!isElementfound) {

					try {
						// A miss sends the next pass one level higher on the title and skips the
						// checks. Once the label is found, isDisplayTextFound freezes near, and
						// later passes climb from the label through finalxPath.
						rootElement1 = driver.findElement(By.xpath(finalxPath));
						isDisplayTextFound = true;

					} catch (Exception e) {
						parentNode = "/parent::*";
						continue;

					}

					List<WebElement> childElements1 = null;
					String parentTag = rootElement1.getTagName();

					if (parentTag.trim().equals(expectedTag)) {
						System.out.println("Element found as parent..");
						System.out.println("xPath before appending is: " + xPath);
						isElementFoundInParent = true;
						break;
					}

					childElements1 = rootElement1.findElements(By.xpath(".//*"));

					if (childElements1.size() == 0) {
						System.out.println("No Elements found in the first attempt");

					}

					else {

						for (int i = 0; i < childElements1.size(); i++) {
							System.out.println("Values in List: " + childElements1.get(i).getTagName());
							String tag = childElements1.get(i).getTagName();
							if (tag.equals(expectedTag)) {

								isElementfound = true;
								System.out.println("Element found and visible");
								break;
							}

						}
					}
				}

				parentNode = "/parent::*";

				/*
				 * Catering to a special scnerio when parent tag of searched text can't be found
				 */
				if (!isElementfound) {
					// Runs only after the label was found, because a miss continues the loop
					// earlier; with the rebuild at the top disabled, this is what climbs one level
					// per pass.
					finalxPath = finalxPath.concat(parentNode);
				}

				System.out.println("Input Element not found in the first iteration");

				if (isElementfound) {
					break;
				}
			}
		}

		// If all eleven passes missed the label, finalxPath is the title XPath with up to ten
		// parent steps plus the label XPath, and the suffix is still added.
		if (!isElementFoundInParent) {

			finalxPath = finalxPath.concat("//" + expectedTag);

		}

		System.out.println("Xpath is :" + finalxPath);

		return finalxPath;

	}

	/**
	 * Looks for a radio control, either an input whose type is 'radio' or an a whose role is
	 * 'radio'. The control may be the climbed node itself or one of its descendants.
	 */
	public String generateXpathradio(WebDriver driver, String displayText) {

		String xPath;

		boolean isElementfound = false;
		boolean isElementFoundInParent = false;
		String attributeType = null;
		// finaltag and attributeType carry over between nodes and passes, so a node with another
		// tag seen after an input is still read through its type attribute.
		String finaltag = null;
		String expectedTag1 = "input";
		String expectedTag2 = "a";

		xPath = "//*[text()=" + "\"" + displayText + "\"" + "]";
		try {
			driver.findElement(By.xpath(xPath));
		} catch (Exception e) {
			xPath = "//*[contains(text()," + "\"" + displayText + "\"" + ")]";
		}
		if (!isElementfound) {
			String parentNode = "";
			driver.manage().timeouts().implicitlyWait(3, TimeUnit.SECONDS);
			for (int a = 0; a <= 10; a++) {

				xPath = xPath.concat(parentNode);

				if (!isElementfound) {

					WebElement rootElement1 = driver.findElement(By.xpath(xPath));

					String parentTag = rootElement1.getTagName();

					if (parentTag.trim().equals(expectedTag1)) {
						attributeType = "type";
						finaltag = expectedTag1;

					}
					if (parentTag.trim().equals(expectedTag2)) {
						attributeType = "role";
						finaltag = expectedTag2;

					}
					System.out.println("Value in Final Tag: " + finaltag);

					if (finaltag != null) {
						String attribute = rootElement1.getAttribute(attributeType);

						if ("radio".equals(attribute)) {
							System.out.println("Element found as parent..");
							System.out.println("xPath before appending is: " + xPath);
							isElementFoundInParent = true;
							break;

						}
					}

					List<WebElement> childElements1 = rootElement1.findElements(By.xpath(".//*"));
					if (childElements1.size() == 0) {
						System.out.println("No Elements found in the first attempt");
					}

					else {

						for (int i = 0; i < childElements1.size(); i++) {
							System.out.println("Values in List: " + childElements1.get(i).getTagName());
							String tag = childElements1.get(i).getTagName();
							if (tag.equals(expectedTag1)) {
								attributeType = "type";
								finaltag = expectedTag1;
							}

							if (tag.equals(expectedTag2)) {
								attributeType = "role";
								finaltag = expectedTag2;
							}

							if (finaltag != null) {
								String attributeValue = childElements1.get(i).getAttribute(attributeType);

								if ("radio".equals(attributeValue)) {

									System.out.println("Yeee xpath found: " + xPath);

									isElementfound = true;
									break;

								}
							}

						}
						if (isElementfound)
							break;
					}
				}

				parentNode = "/parent::*";

				System.out.println("Input Element not found in the first iteration");
			}
		}

		// Descends to the tag last recorded in finaltag, which may be the wrong kind if a scan saw
		// both inputs and links.
		if (!isElementFoundInParent) {

			xPath = xPath.concat("//" + finaltag);

		}

		// For an input, the result always ends on the input's parent element, e.g.
		// ...//input/parent::*; this also applies when the input was the climbed node itself.
		if (expectedTag1.equals(finaltag)) {

			xPath = xPath.concat("/parent::*");

		}

		System.out.println("Xpath is : " + xPath);

		return xPath;

	}
	
	
	/**
	 * Builds an XPath on the placeholder attribute. A failed lookup is only logged, so the XPath
	 * is returned whether or not anything matches.
	 */
	public String generatexPathWithplaceHolder(WebDriver driver, String watermarktext) {
		
		String xPath = "//*[@placeholder=" + xpathLiteral(watermarktext) + "]";

		try {
			driver.findElement(By.xpath(xPath));
		}catch(Exception e) {
			System.out.println("No element found..");
		}
		
	return xPath;	
	}
	
	

	/**
	 * Saves locatorName to locator in three stores in turn: the properties file, the CSV printer
	 * and the JSON file. It calls TestResultsUtils.outputFolder() first. The properties and JSON
	 * files must already exist, since reading a missing one throws and stops the later steps.
	 */
	public void locatorStorage(String locatorName, String locator) throws Throwable {
		TestResultsUtils.outputFolder();

		Properties prop = new Properties();
		try (FileInputStream propInput = new FileInputStream(LocalTestDataManager.getLocatorStorePropertyPath())) {
			prop.load(propInput);
		}
		// Properties.store rewrites the whole file, so entries may come back in a different order,
		// with the new key added or replaced.
		prop.setProperty(locatorName, locator);
		try (FileOutputStream propOutput = new FileOutputStream(LocalTestDataManager.getLocatorStorePropertyPath())) {
			prop.store(propOutput, null);
		}

		// Failures here are printed inside writeToCSV rather than thrown, so the JSON step still
		// runs.
		writeToCSV(locatorName, locator);

		Path jsonPath = Paths.get(LocalTestDataManager.getLocatorStoreJsonPath());
		String jsonText = Files.readString(jsonPath);
		// An empty JSON file counts as an empty object; any other text that is not a JSON object
		// makes the constructor throw.
		JSONObject json = jsonText.isEmpty() ? new JSONObject() : new JSONObject(jsonText);
		// put replaces an existing key, so the JSON file keeps one locator per name.
		json.put(locatorName, locator);
		Files.writeString(jsonPath, json.toString());
	}

	/**
	 * Adds one record and flushes it; an IOException from either call is printed and not rethrown.
	 */
	public void writeToCSV(String locatorName, String locator) {
		// write to the locator store CSV

		try {
			LocalTestDataManager.getLocatorStoreCSVPrinter()
					.printRecord(locatorName, locator);

			LocalTestDataManager.getLocatorStoreCSVPrinter().flush();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	

	/**
	 * Builds a CSS selector from parallel name and value arrays, e.g. names {name,type} and values
	 * {q,text} give *[ name*=q][ type*=text], with values unquoted. It then checks descendants of
	 * the first match for the wanted tag.
	 */
	public String generateCSS(WebDriver driver, String[] attributeText, String[] attributeValue,String objectName) {

		String css;
		switch (objectName) {
		case "textbox":
			objectName = "input";
			break;
		case "dropdown":
			objectName = "select";
			break;

		case "link":
			objectName = "a";
			break;
		case "button":
			objectName = "button";
			break;
		}
		boolean isElementfound = false;
		String expectedTag = objectName;
		css = "";
		if (attributeText.length == attributeValue.length) {
			int i = 0;
			while (i < attributeText.length) {
				css = css.concat((i == 0 ? "*[ " : "[ ") + attributeText[i] + "*=" + attributeValue[i] + "]");
				i++;
			}

		} else {
			// With arrays of different lengths only the first pair is used; an empty array throws
			// here.
			css = "*[ " + attributeText[0] + "*=" + attributeValue[0] + "]";
		}

		if (!isElementfound) {
			driver.manage().timeouts().implicitlyWait(3, TimeUnit.SECONDS);
			// Every pass queries the same selector, since nothing climbs here; a pass with no
			// descendants simply moves on to the next pass.
			for (int a = 0; a <= 10; a++) {

				if (!isElementfound) {

					WebElement rootElement1 = driver.findElement(By.cssSelector(css));

					// Scoped to an element, the universal selector returns all of its descendants.
					List<WebElement> childElements1 = rootElement1.findElements(By.cssSelector("*"));
					if (childElements1.size() == 0) {
						System.out.println("No Elements found in the first attempt");
						continue;
					}

					else {

						for (int i = 0; i < childElements1.size(); i++) {
							System.out.println("Values in List: " + childElements1.get(i).getTagName());
							String tag = childElements1.get(i).getTagName();
							if (tag.equals(expectedTag)) {

								for (int j = 0; j < attributeValue.length; j++) {
									String attrValue = childElements1.get(i).getAttribute(attributeText[j]);
									if (attributeValue[j].equalsIgnoreCase(attrValue)) {
										boolean isVisible = driver.findElement(By.cssSelector(css)).isDisplayed();
										if (isVisible == true) {
											isElementfound = true;
											System.out.println("Element found and visible");
											// The rebuilt selector uses the matching pair, e.g.
											// input[name*='q']. The break ends only the attribute
											// loop, so later descendants can still match and
											// rewrite css, now querying this new selector.
											css = objectName.concat("[" + attributeText[j] + "*='" + attributeValue[j] + "']");
											break;
										} else {
											System.out.println("Element not visible");

										}

									}
								}
							}
						}
					}

				}

			}
		}

		System.out.println("Css is :" + css);

		return css;

	}

	/**
	 * Opens args[0] in headless Chrome and prints locatorGen_Xpath for each following label and
	 * object-type pair, which also saves each locator. A lone trailing argument is ignored, and
	 * the browser is quit even when generation throws.
	 */
	public static void main(String... args) throws Throwable {
		ChromeOptions options = new ChromeOptions();
		options.addArguments("--headless", "--no-sandbox");
		WebDriver driver = new ChromeDriver(options);
		try {
			driver.get(args[0]);
			UILocator uiLocator = new UILocator();
			for (int i = 1; i + 1 < args.length; i += 2) {
				System.out.println(args[i] + " (" + args[i + 1] + "): " + uiLocator.locatorGen_Xpath(driver, args[i], args[i + 1]));
			}
		} finally {
			driver.quit();
		}
	}

}
