/*
 * Boots the full Spring context with a mock MVC layer and checks that /detail redirects to
 * /detail.html, and that this page is served with the text "detail page".
 */
package com.misatix;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
public class WebApplicationTest {

    @Autowired
    private MockMvc mvc;

    @Test
    public void detailRedirectsToTheDetailPage() throws Exception {
        // redirectedUrl only checks the redirect target; MockMvc does not follow it, so the next
        // request fetches /detail.html itself.
        mvc.perform(get("/detail")).andExpect(redirectedUrl("/detail.html"));
        mvc.perform(get("/detail.html")).andExpect(status().isOk())
                .andExpect(content().string(containsString("detail page")));
    }
}
