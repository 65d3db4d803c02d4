/*
 * Runs a small plugin in which Settings supplies the String named greeting. Greeter takes it
 * through its only constructor, gets the plugin injected into a field and prints on start and
 * stop. args[0] is the name to greet.
 */
package example;

import unsave.plugin.context.annotations.*;
import unsave.plugin.context.context.PluginApplicationContext;

public class ExamplePlugin {
    public static void main(String[] args) {
        PluginApplicationContext context = new PluginApplicationContext();
        context.refresh(new ExamplePlugin());
        System.out.println(context.getBean(Greeter.class).greet(args[0]));
        context.invokeDestroy();
    }

    @Configuration
    static class Settings {
        @Bean
        @Qualifier("greeting")
        String format() { return "Hello, %s!"; }
    }

    @Service
    static class Greeter {
        private final String greeting;
        @Autowire
        private ExamplePlugin plugin;

        /**
         * The single constructor's String parameter resolves to the greeting bean, the only String
         * bean in the package.
         */
        Greeter(String greeting) { this.greeting = greeting; }

        String greet(String name) { return String.format(greeting, name); }

        @PostConstruct
        void start() { System.out.println("Started by " + plugin.getClass().getSimpleName()); }

        @PreDestroy
        void stop() { System.out.println("Stopped"); }
    }
}
