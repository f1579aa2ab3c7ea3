/*
 * Contract with two methods: one turns a ConvertRequest into a ConvertResult, the other maps one
 * Payload to another.
 */
package unnamed;

public interface Converter {

    ConvertResult convert(ConvertRequest m);

    public Payload transform(Payload t);
}
