/*
 * Drives the zj web layer through MockMvc against the full Spring Boot context, covering a captcha
 * login flow, request parameter binding and JSON answers. The captcha tests share one
 * MockHttpSession. getCode fetches the image with that session, checks that it is a 100 by 30 JPEG
 * and reads the code the server stored under the session attribute "code". login then posts the
 * same session with a fixed user name. So getCode must run before each login attempt.
 */
package zj;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
public class WebApplicationTest {

	@Autowired
	private MockMvc mvc;

	/**
	 * JUnit Jupiter creates a new instance for each test method by default, so every test starts
	 * with an empty session.
	 */
	private MockHttpSession session = new MockHttpSession();

	private ResultActions login(String code) throws Exception {
		return mvc.perform(post("/requestMapping/login").session(session).param("userName", "王五").param("code", code));
	}

	private String getCode() throws Exception {
		byte[] jpeg = mvc.perform(get("/requestMapping/getCode").session(session))
				.andExpect(content().contentType("image/jpeg")).andReturn().getResponse().getContentAsByteArray();
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(jpeg));
		assertEquals(100, image.getWidth());
		assertEquals(30, image.getHeight());
		// Read straight from the session the controller wrote to, so the test knows the answer
		// without reading the image.
		return (String) session.getAttribute("code");
	}

	@Test
	public void preloginShowsTheLoginForm() throws Exception {
		mvc.perform(get("/requestMapping/prelogin")).andExpect(content().string(containsString("/requestMapping/getCode")))
				.andExpect(content().string(not(containsString("验证码不正确"))));
	}

	@Test
	public void getCodePutsAFourCharacterCodeInTheSession() throws Exception {
		assertEquals(4, getCode().length());
	}

	@Test
	public void loginWithTheSessionCodeInAnyCaseSucceedsOnce() throws Exception {
		// Lowercased to show the comparison ignores case. The identical second login must then
		// fail, so a code works only once.
		String code = getCode().toLowerCase();
		login(code).andExpect(content().string(containsString("<p>王五</p>")));
		login(code).andExpect(content().string(containsString("验证码不正确")));
	}

	@Test
	public void loginWithAWrongOrEmptyCodeShowsTheError() throws Exception {
		getCode();
		login("XXXX").andExpect(content().string(containsString("验证码不正确")));
		// A fresh code is fetched before each attempt, so a code is in the session for the
		// submitted value to be compared against.
		getCode();
		login("").andExpect(content().string(containsString("验证码不正确")));
	}

	@Test
	public void maShowsTheBoundUser() throws Exception {
		mvc.perform(get("/requestMapping/ma").param("id", "7").param("userName", "王五"))
				.andExpect(content().string(containsString("<p>王五</p>")));
	}

	@Test
	public void receiveAnswersAJsonString() throws Exception {
		// The expected value is a JSON string literal, so the body must be the message wrapped in
		// double quotes.
		mvc.perform(get("/requestMapping/receive").param("msg", "hi")).andExpect(content().json("\"发送数据成功\""));
	}

	@Test
	public void receive2AnswersNamesAndUsers() throws Exception {
		// contains requires exactly these two names in this order in the other array; users must
		// list the two users by index.
		mvc.perform(get("/requestMapping/receive2").param("msg", "hi"))
				.andExpect(jsonPath("$.other").value(contains("张三", "李四")))
				.andExpect(jsonPath("$.users[0].id").value("1")).andExpect(jsonPath("$.users[0].userName").value("赵六"))
				.andExpect(jsonPath("$.users[1].id").value("2")).andExpect(jsonPath("$.users[1].userName").value("赵六2"));
	}
}
