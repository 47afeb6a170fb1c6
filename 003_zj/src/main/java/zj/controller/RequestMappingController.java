/*
 * Serves a captcha-checked login flow: `prelogin` returns the login view, and `getCode` asks
 * `CodeUtil` for a random code and image. It stores the code text in the HTTP session under "code"
 * and streams the image as an uncached JPEG. `login` then compares the submitted "code" parameter
 * with that session value, ignoring case. The session attribute is the only state shared between
 * requests, so `getCode` must run before `login`. Two other endpoints read a "msg" parameter and
 * pass a string, or a map of sample data, to the inherited `writerJSON`.
 */
package zj.controller;

import java.awt.image.RenderedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

import testjar.com.TestHello;

import zj.image.CodeUtil;
import zj.page.User;

@Controller
@Scope("prototype")
@RequestMapping("/requestMapping")
public class RequestMappingController extends BaseController{  

	@RequestMapping("prelogin")
    public String prelogin(HttpServletRequest request,HttpServletResponse response){  
		System.out.println("调用Jar包方法");
		TestHello.testprint();
        return "test/login";   
    }  
	
	
	 @RequestMapping("getCode")
	 public String getCode(HttpServletRequest request,HttpServletResponse response){  
	    	try {
	    		System.out.println("调用Jar包方法");
	    		TestHello.testprint();
	    		// The map carries the text under "code" and the `BufferedImage` under "codePic";
	    		// concatenating with "" turns a missing code into the text "null" rather than a
	    		// null reference.
	    		Map<String,Object> map = CodeUtil.getCodeAndPic();
	    		String code = map.get("code")+"";
	    		HttpSession session  = request.getSession();
	    		session.setAttribute("code", code);
	    		// These three headers stop the browser and proxies from reusing an older image,
	    		// whose text would no longer match the code just placed in the session.
	    		response.setHeader("Pragma","no-cache");
	    		response.setHeader("Cache-Control","no-cache");  
	    		response.setDateHeader("Expires", -1);
	    		response.setContentType("image/jpeg");
	    		ServletOutputStream sos = response.getOutputStream();
	    		ImageIO.write((RenderedImage)map.get("codePic"), "jpeg", sos);
	    		sos.close();
	    		System.out.println("code:"+code);
			
				
			} catch (Exception e) {

				e.printStackTrace();
			}  
	        // No view name is returned because the JPEG bytes have already been written straight
	        // to the response stream.
	        return null;   
	 }
	 
	@RequestMapping("login")
    public String login(HttpServletRequest request,HttpServletResponse response,@ModelAttribute("user") User user, Map<String, Object> model){  
    	 try {  
         	System.out.println("调用Jar包方法");
     		TestHello.testprint();
         	System.out.println("user:"+user);
         	System.out.println("修改User:"+user);
         	System.out.println("-------------start-----------------");
         	String code = request.getParameter("code");
         	HttpSession session = request.getSession();
    		// The stored code is read and then removed before the comparison, so each image can be
    		// checked once; a failed attempt also uses it up, and the client must fetch a new one.
    		Object storedCode = session.getAttribute("code");
    		session.removeAttribute("code");
    		// If `getCode` was never called (no session value) or the form sent no code, this goes
    		// to the error branch; otherwise "a1b2" matches a stored "A1B2".
    		if(storedCode != null && code != null && storedCode.toString().equalsIgnoreCase(code))
        	{
    			System.out.println("验证成功了");
        		return "test/success";
        	}
        	else
        	{
        		System.out.println("验证码不正确");
        		// The login view can show this "error" request attribute next to the form.
        		request.setAttribute("error", "验证码不正确");
            	return "test/login";
        	}
         }
         catch (Exception e) {  
             e.printStackTrace();  
         }   
         return "test/success";
         
     } 
	
	 @RequestMapping("ma")
	    public String modelAttribute(HttpServletRequest request,HttpServletResponse response,@ModelAttribute("user") User user, Map<String, Object> model){  
	    	 try {  
	         	System.out.println("调用Jar包方法");
	     		TestHello.testprint();
	         	System.out.println("user:"+user);
	         	System.out.println("修改User:"+user);
	         	System.out.println("-------------start-----------------");
	         }
	         catch (Exception e) {  
	             e.printStackTrace();  
	         }   
	         return "test/success";
	         
	     } 
	 
	 @RequestMapping(value = "/receive", method = { RequestMethod.POST, RequestMethod.GET })
	 public void receive(HttpServletRequest request,HttpServletResponse response, Map<String, Object> model) {
		 	String msg = request.getParameter("msg");
		 	System.out.println("接收客户端消息1:"+msg);
		 	// The reply text is passed to the inherited `writerJSON`, which writes the response
		 	// itself, so the method returns void.
		 	super.writerJSON(response, "发送数据成功");
	 }
	 
	 @RequestMapping(value = "/receive2", method = { RequestMethod.POST, RequestMethod.GET })
	 public void receive2(HttpServletRequest request,HttpServletResponse response, Map<String, Object> model) {
		 	String msg = request.getParameter("msg");
		 	System.out.println("接收客户端消息2:"+msg);
		 	// The reply is fixed sample data, built fresh on each call: two users with ids "1" and
		 	// "2", plus a list of two names.
		 	List<User> users = new ArrayList<User>();
			User user = new User();
			user.setId("1");
			user.setUserName("赵六");
			users.add(user);
			
			user = new User();
			user.setId("2");
			user.setUserName("赵六2");
			users.add(user);
			
			List<String> names = new ArrayList<String>();
			names.add("张三");
			names.add("李四");
			
			// The map keys "other" and "users" are the field names the client receives.
			Map<String,Object> datas =new HashMap<String,Object>();
			datas.put("other", names);
			datas.put("users", users);
		 	super.writerJSON(response, datas);
	 }
	 

}
