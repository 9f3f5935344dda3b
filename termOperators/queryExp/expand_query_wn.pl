#!/usr/bin/perl
# Usage: expand_query_wn.pl WORD TYPE   (TYPE is N for noun, V for verb)
# Looks WORD up in WordNet and prints, one a line, the synonyms of each sense in sense order and
# then the hypernyms of each sense, as plain words. An unknown or empty word prints nothing.
use strict;
use warnings;
use WordNet::QueryData;

my ($word, $type) = @ARGV;
exit 0 unless defined $word && length $word;
my $pos = ($type // '') eq 'V' ? 'v' : 'n';

my $wn = WordNet::QueryData->new(dir => ($ENV{WNSEARCHDIR} || '/usr/share/wordnet') . '/', noload => 1);
my @senses = $wn->querySense("$word#$pos");
my @terms;
push @terms, $wn->querySense($_, 'syns') for @senses;
push @terms, $wn->querySense($_, 'hype') for @senses;

for my $term (@terms) {
	$term =~ s/#.*//;
	$term =~ tr/_/ /;
	print "$term\n";
}
