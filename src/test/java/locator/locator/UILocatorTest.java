/*
 * Tests the locator generators of UILocator against a local page.html in one headless Chrome,
 * which is opened before all tests and quit after them. Each generated xpath or CSS is checked by
 * the id or class of the first element it finds. For the locatorGen methods and main, the locator
 * must also be saved under its name in the store's property, CSV and JSON files. The page is never
 * reloaded, so state changed by one test, such as a clicked radio, stays for the rest.
 */
package locator.locator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

public class UILocatorTest {
	/**
	 * The relative path resolves against the working directory, so the tests must run from the
	 * project root.
	 */
	static String page = Paths.get("src/test/resources/page.html").toUri().toString();
	/**
	 * Static because the BeforeAll and AfterAll methods are static; JUnit makes a new test
	 * instance per method, so uiLocator is fresh each time but the driver is shared.
	 */
	static WebDriver driver;
	UILocator uiLocator = new UILocator();

	@BeforeAll
	static void openPage() {
		// The chromedriver location is fixed, so the machine must have it there.
		System.setProperty("webdriver.chrome.driver", "/usr/bin/chromedriver");
		ChromeOptions options = new ChromeOptions();
		// Headless needs no display, and no-sandbox lets Chrome start when run as root, as in many
		// containers.
		options.addArguments("--headless", "--no-sandbox");
		driver = new ChromeDriver(options);
		driver.get(page);
	}

	@AfterAll
	static void quit() {
		driver.quit();
	}

	// the first element the xpath finds is the one with this id
	static void assertFinds(String id, String xPath) {
		// findElement throws NoSuchElementException when nothing matches, so a miss fails the test
		// with that exception rather than an assertion message.
		assertEquals(id, driver.findElement(By.xpath(xPath)).getAttribute("id"));
	}

	// the locator stands under its name in the property, CSV and JSON files of the store
	static void assertStored(String name, String locator) throws Exception {
		Properties prop = new Properties();
		// Reads whatever store path LocalTestDataManager holds at call time, so only the current
		// run's store is checked.
		try (FileInputStream in = new FileInputStream(LocalTestDataManager.getLocatorStorePropertyPath())) {
			prop.load(in);
		}
		assertEquals(locator, prop.getProperty(name));
		// Plain substring test on the whole file, so it passes if any row holds the text
		// name,locator.
		assertTrue(Files.readString(Paths.get(TestResultsUtils.locatorDirectory_CSV)).contains(name + "," + locator));
		JSONObject json = new JSONObject(Files.readString(Paths.get(LocalTestDataManager.getLocatorStoreJsonPath())));
		// org.json's getString throws JSONException when the key is absent, failing the test
		// before the comparison.
		assertEquals(locator, json.getString(name));
	}

	@Test
	void readPropertyFillsBothMaps(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("objects.properties");
		// Pairs are split on ';' and each pair on '|': "id|user;name|userName" keeps the raw
		// string in propValues and gives outerMap login -> {id=user, name=userName}.
		Files.writeString(file, "login=id|user;name|userName\n");
		UILocator.readProperty(file.toString());
		assertEquals("id|user;name|userName", UILocator.propValues.get("login"));
		assertEquals("user", UILocator.outerMap.get("login").get("id"));
		assertEquals("userName", UILocator.outerMap.get("login").get("name"));
	}

	@Test
	void locatorGenXpathFindsAndRecordsTheControl() throws Throwable {
		// A textbox becomes an input found under the parent of the element whose whole text is the
		// label.
		String xPath = uiLocator.locatorGen_Xpath(driver, "User Name", "textbox");
		assertEquals("//*[text()='User Name']/parent::*//input", xPath);
		assertFinds("user", xPath);
		assertStored("User Name", xPath);
		assertFinds("lang", uiLocator.locatorGen_Xpath(driver, "Language", "dropdown"));
		// An apostrophe in the label still yields a working xpath; only the match is checked, not
		// the string.
		assertFinds("owner", uiLocator.locatorGen_Xpath(driver, "Owner's Name", "textbox"));
	}

	@Test
	void locatorGenXpathFallsBackToContainsText() throws Throwable {
		// No element's whole text is Password, so the exact-text xpath is replaced by a
		// contains(text()) one.
		String xPath = uiLocator.locatorGen_Xpath(driver, "Password", "textbox");
		assertEquals("//*[contains(text(),'Password')]/parent::*//input", xPath);
		assertFinds("pass", xPath);
		// several elements hold the text, none exactly: the first is taken
		assertFinds("phone", uiLocator.locatorGen_Xpath(driver, "Phone", "textbox"));
	}

	@Test
	void locatorGenCssFindsAndRecordsTheElement() throws Throwable {
		// The element is returned and the stored locator is built from its tag and class, as
		// tag[class*= 'class'].
		WebElement element = uiLocator.locatorGen_CSS(driver, "Welcome", "p");
		assertEquals("intro", element.getAttribute("class"));
		assertStored("Welcome", "p[class*= 'intro']");
		assertEquals("note", uiLocator.locatorGen_CSS(driver, "Hidden note", "p").getAttribute("class"));
		assertStored("Hidden note", "p[class*= 'note']");
	}

	@Test
	void gClickClicksTheElement() {
		// Clicking leaves this radio selected for every later test on the shared page.
		WebElement radio = driver.findElement(By.id("male"));
		assertTrue(uiLocator.gClick(driver, radio));
		assertTrue(radio.isSelected());
	}

	@Test
	void toStringGivesTheLocatorOfAFoundElement() {
		// The result is the value of the By that found the element: the whole selector here, only
		// the id value in the next line.
		assertEquals("p[class*= 'intro']", UILocator.toString(driver.findElement(By.cssSelector("p[class*= 'intro']"))));
		assertEquals("user", UILocator.toString(driver.findElement(By.id("user"))));
	}

	@Test
	void generateXpathWithAttribute() {
		// The attribute and value are appended as a predicate on the input.
		String xPath = uiLocator.generateXpath(driver, "User Name", "id", "user", "textbox");
		assertEquals("//*[text()='User Name']/parent::*//input[@id='user']", xPath);
		assertFinds("user", xPath);
		// a child with the tag but without the attribute is passed over
		assertFinds("code2", uiLocator.generateXpath(driver, "Code", "data-qa", "code", "textbox"));
	}

	@Test
	void generateXpathLink() {
		// This form quotes the text with double quotes, unlike the single quotes of the other
		// generators.
		String xPath = uiLocator.generateXpathLink(driver, "Docs");
		assertEquals("//*[text()=\"Docs\"]/parent::*//a", xPath);
		assertFinds("docs", xPath);
	}

	@Test
	void generateButtonXpathByLabelAndOnTheButton() {
		String xPath = uiLocator.generateButtonXpath(driver, "Submit Form");
		assertEquals("//*[text()='Submit Form']/parent::*//button", xPath);
		assertFinds("submit", xPath);
		// For text on the button itself only the element found is checked, not the xpath string.
		assertFinds("save", uiLocator.generateButtonXpath(driver, "Save"));
	}

	@Test
	void generateButtonXpathWithAttribute() {
		String xPath = uiLocator.generateButtonXpath(driver, "Submit Form", "id", "submit");
		assertEquals("//*[text()='Submit Form']/parent::*//button[@id='submit']", xPath);
		assertFinds("submit", xPath);
		// As in generateXpath, the data-qa predicate must reach the button that carries it, go2,
		// under the Code label.
		assertFinds("go2", uiLocator.generateButtonXpath(driver, "Code", "data-qa", "code"));
	}

	@Test
	void generateXPathDropDown() {
		String xPath = uiLocator.generateXPathDropDown(driver, "Country");
		assertEquals("//*[text()='Country']/parent::*//select", xPath);
		assertFinds("country", xPath);
	}

	@Test
	void generateTextXpath() {
		String xPath = uiLocator.generateTextXpath(driver, "User Name");
		assertEquals("//*[text()='User Name']/parent::*//input", xPath);
		assertFinds("user", xPath);
		assertFinds("owner", uiLocator.generateTextXpath(driver, "Owner's Name"));
	}

	@Test
	void generateLinkXpathWithAttribute() {
		// The attribute form quotes the text with single quotes, unlike generateXpathLink.
		String xPath = uiLocator.generateLinkXpath(driver, "Docs", "title", "docs");
		assertEquals("//*[text()='Docs']/parent::*//a[@title='docs']", xPath);
		assertFinds("docs", xPath);
		assertFinds("to2", uiLocator.generateLinkXpath(driver, "Code", "data-qa", "code"));
	}

	@Test
	void generatexPathPopupTitle() {
		// The title's parent is searched first, then the label's parent within it, and the tag is
		// used exactly as passed, such as select or input.
		String xPath = uiLocator.generatexPath_popupTitle(driver, "Mode", "Settings", "select");
		assertEquals("//*[text()='Settings']/parent::*//*[text()='Mode']/parent::*//select", xPath);
		assertFinds("mode", xPath);
		xPath = uiLocator.generatexPath_popupTitle(driver, "Alias", "Settings", "input");
		assertEquals("//*[text()='Settings']/parent::*//*[text()='Alias']/parent::*//input", xPath);
		assertFinds("alias", xPath);
	}

	@Test
	void generateXpathradioGivesTheRadiosParent() {
		// The xpath ends at the parent of the input, not at the input itself.
		String xPath = uiLocator.generateXpathradio(driver, "Male");
		assertEquals("//*[text()=\"Male\"]/parent::*//input/parent::*", xPath);
		// equals on WebElements compares the browser's element references, so both xpaths must
		// reach the same node.
		assertEquals(driver.findElement(By.xpath("//input[@id='male']/parent::*")), driver.findElement(By.xpath(xPath)));
		// a link without a role before the radio is passed over
		assertEquals(driver.findElement(By.xpath("//input[@id='female']/parent::*")), driver.findElement(By.xpath(uiLocator.generateXpathradio(driver, "Female"))));
		// no input or link near the text: the xpath finds nothing
		assertTrue(driver.findElements(By.xpath(uiLocator.generateXpathradio(driver, "Deep"))).isEmpty());
	}

	@Test
	void generatexPathWithplaceHolderEvenWithoutMatch() {
		assertFinds("search", uiLocator.generatexPathWithplaceHolder(driver, "Search here"));
		// The placeholder xpath is returned even when nothing on the page matches it, with no
		// exception.
		assertEquals("//*[@placeholder='Nothing here']", uiLocator.generatexPathWithplaceHolder(driver, "Nothing here"));
	}

	@Test
	void generateCSSWithOneSeveralAndUnmatchedAttributes() {
		// textbox maps to input and the value is matched with *=, so any id containing email
		// qualifies.
		String css = uiLocator.generateCSS(driver, new String[] { "id" }, new String[] { "email" }, "textbox");
		assertEquals("input[id*='email']", css);
		assertEquals("email", driver.findElement(By.cssSelector(css)).getAttribute("id"));
		// With two names and values, or two names and one value, the result matches the
		// single-pair selector, so the extra name adds nothing.
		assertEquals(css, uiLocator.generateCSS(driver, new String[] { "id", "class" }, new String[] { "email", "field" }, "textbox"));
		assertEquals(css, uiLocator.generateCSS(driver, new String[] { "id", "class" }, new String[] { "email" }, "textbox"));
		// A hyphenated attribute name is used unchanged in the selector.
		assertEquals("input[data-qa*='code']", uiLocator.generateCSS(driver, new String[] { "data-qa" }, new String[] { "code" }, "textbox"));
	}

	@Test
	void mainPrintsAndRecordsEachPair() throws Throwable {
		// Arguments are the page URL followed by text and control-type pairs; main opens its own
		// browser, apart from the shared driver.
		UILocator.main(page, "Docs", "link", "Submit Form", "button");
		assertStored("Docs", "//*[text()='Docs']/parent::*//a");
		assertFinds("docs", "//*[text()='Docs']/parent::*//a");
		assertStored("Submit Form", "//*[text()='Submit Form']/parent::*//button");
		// a text not on the page ends the start, and its browser with it
		long drivers = chromedrivers();
		// Equal chromedriver counts before and after show main quits its own driver even when the
		// lookup throws; the shared driver is in both counts.
		assertThrows(NoSuchElementException.class, () -> UILocator.main(page, "Nowhere", "textbox"));
		assertEquals(drivers, chromedrivers());
	}

	static long chromedrivers() {
		// Processes with no readable command count as "" and are left out; any process whose
		// command ends in chromedriver counts, including ones outside this test.
		return ProcessHandle.allProcesses().filter(p -> p.info().command().orElse("").endsWith("chromedriver")).count();
	}
}
