/*
 * Starts the Spring Boot application, whose auto-configuration and component scanning set up the
 * zj web layer.
 */
package zj;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class WebApplication {

	public static void main(String[] args) {
		SpringApplication.run(WebApplication.class, args);
	}

}
