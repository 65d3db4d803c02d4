/*
 * Checks the context end to end: the example's printed output, the names and values a refresh
 * produces when the test itself acts as post-processor and autowired bean, and the wrapped
 * exception for each error case.
 */
package unsave.plugin.context.context;

import static org.junit.Assert.*;

import java.io.*;
import java.util.Set;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import example.ExamplePlugin;
import fixture.blank.Blank;
import fixture.twice.Twice;
import unsave.plugin.context.annotations.Autowire;
import unsave.plugin.context.definition.DefaultBeanDefinition;
import unsave.plugin.context.postprocess.BeanPostProcessor;

public class PluginApplicationContextTest implements BeanPostProcessor {
    private String text;

    /**
     * Appending 1 before and 2 after initialisation makes the order visible: a String bean ends as
     * its value plus "12".
     */
    public Object postProcessorBeforeInitialisation(String name, Object bean, ApplicationContext context) { return bean instanceof String s ? s + 1 : bean; }
    public Object postProcessorAfterInitialisation(String name, Object bean, ApplicationContext context) { return bean instanceof String s ? s + 2 : bean; }

    /**
     * Runs during refresh before post-processing, so it receives the unprocessed greeting.
     */
    @Autowire
    void set(String text) { this.text = text; }

    @Test
    public void runsExample() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        ExamplePlugin.main(new String[]{"Steve"});
        System.setOut(out);
        // %n gives the same line separator println uses. The start line comes first because
        // @PostConstruct runs inside refresh.
        assertEquals(String.format("Started by ExamplePlugin%nHello, Steve!%nStopped%n"), printed.toString());
    }

    @Test
    public void refreshesPlugin() {
        PluginApplicationContext context = new PluginApplicationContext();
        context.registerBean("processor", this);
        context.refresh(new ExamplePlugin());
        // examplePlugin comes from refresh registering the plugin object. settings and greeter are
        // decapitalized class names, and greeting comes from the qualifier on the factory method.
        assertEquals(Set.of("processor", "examplePlugin", "settings", "greeting", "greeter"), context.getBeanDefinitionNames());
        assertEquals("Hello, %s!", text);
        assertEquals("Hello, %s!12", context.getBean("greeting"));
    }

    @Test
    public void reportsErrors() {
        PluginApplicationContext context = new PluginApplicationContext();
        // Two String beans make a lookup by String ambiguous, and StringBuilder declares several
        // constructors.
        context.registerBean("one", "a");
        context.registerBean("two", "b");
        context.registerBeanDefinition(new DefaultBeanDefinition("builder", StringBuilder.class, null));
        assertCause("MultiplyBeanException", () -> context.getBean(String.class));
        assertCause("NotFoundBeanDefinitionException", () -> context.getBean(Integer.class));
        assertCause("NotFoundBeanDefinitionException", () -> context.getBean("none"));
        assertCause("MultiplyConstructorException", () -> context.getBean("builder"));
        // The same context is reused, and each refresh fails while reading definitions from the
        // fixture's package.
        assertCause("MultiplyAnnotationTypeException", () -> context.refresh(new Twice()));
        assertCause("WrongQualifierValueException", () -> context.refresh(new Blank()));
    }

    private static void assertCause(String exception, ThrowingRunnable run) {
        // Errors arrive wrapped in RuntimeException, so the check is on the cause's simple class
        // name.
        assertEquals(exception, assertThrows(RuntimeException.class, run).getCause().getClass().getSimpleName());
    }
}
