package di.providers2;

import java.util.Map;

import app.config5.AppDependenciesProvider;
import app.json.readers2.JsonValueReader;

public interface ProviderRegistry extends AppDependenciesProvider {
   /**
    * A map keyed by class, with wildcard-typed JsonValueReader values.
    */
   Map<Class<?>, JsonValueReader<?>> getProviders();
}
