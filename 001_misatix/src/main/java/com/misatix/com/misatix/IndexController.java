/*
 * Handles GET /detail by logging a timestamped message, calling TestHello.testprint, then
 * redirecting the browser to the static /detail.html page.
 */
package com.misatix.com.misatix;

import java.util.Date;

import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

import testjar.com.TestHello;

@Controller
public class IndexController {

    @GetMapping(value = "/detail")
    public void detail(HttpServletResponse response) {
        try {
            System.out.println("调用detail方法...." + new Date());
            System.out.println("我是加密的jar");
            TestHello.testprint();
            // Runs only after testprint returns, so an exception there skips the redirect.
            response.sendRedirect("/detail.html");
        } catch (Exception e) {
            // Failures are only printed, so the client then gets an empty response.
            e.printStackTrace();
        }
    }
}
