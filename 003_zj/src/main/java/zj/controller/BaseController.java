/*
 * Gives subclass controllers one helper that serializes any object with Jackson straight into the
 * response body as JSON.
 */
package zj.controller;

import javax.servlet.http.HttpServletResponse;

import com.fasterxml.jackson.databind.ObjectMapper;

public class BaseController {

	protected void writerJSON(HttpServletResponse response, Object data){
		try {
			// Must come before getWriter, since a charset set after the writer is obtained no
			// longer changes its encoding.
			response.setContentType("application/json;charset=UTF-8");
			new ObjectMapper().writeValue(response.getWriter(), data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
