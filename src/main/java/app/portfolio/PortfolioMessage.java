package app.portfolio;

import java.io.Serializable;

/**
 * Message attached to a portfolio answer; no code here reads it.
 */
public class PortfolioMessage implements Serializable {
}
