// Stand-in for the Play services credentials api interface; CredentialsClient is its stand-in implementation.
package unnamed;

public interface CredentialsService {
}
